/*
 * Adapts the Google Mobile Ads query-info callback to the app's listener: failures are passed on
 * as they come, and on success the ad unit id kept from construction goes to the listener with the
 * query string and the whole QueryInfo.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    public f.i.a.a.a.p.a listener;
    public String adUnitId;

    public QueryInfoCallback(String adUnitId, f.i.a.a.a.p.a listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.a(adUnitId,queryInfo.getQuery(), queryInfo);
    }

}
