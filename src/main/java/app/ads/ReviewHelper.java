/*
 * Holds the activity, a b_2 obtained from c_2.a(activity), and the ReviewInfo Task returned by
 * calling a() on it right at construction.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import f.g.b.c.a.d.b_2;
import f.g.b.c.a.d.c_2;

public class ReviewHelper {
    public b_2 reviewManager;
    public Task<ReviewInfo> reviewInfoTask ;
    public Activity activity;

    public ReviewHelper(Activity activity) {
        this.activity=activity;
        reviewManager= c_2.a(activity);
        reviewInfoTask= reviewManager.a();
    }
}
