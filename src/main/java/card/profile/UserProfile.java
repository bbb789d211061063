package card.profile;

/**
 * The local user's profile under the name that card.game.PlayerProfile, which shares the simple
 * name PlayerProfile, uses for it.
 */
public class UserProfile extends PlayerProfile {
}
