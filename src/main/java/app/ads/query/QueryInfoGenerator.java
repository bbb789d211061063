/*
 * Requests query info from Google Mobile Ads for an ad type. c gets a key for the type through the
 * inherited e and hands off to d. d takes an AdRequest from requestProvider, maps the type to an
 * AdFormat and starts QueryInfo.generate. The result arrives later through a QueryInfoCallback
 * that carries the key and wraps options and callback.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import f.i.a.a.a.o.d_2;
import f.i.a.a.a.p.e_2;
import f.i.a.a.a.p.f_2;

public class QueryInfoGenerator extends e_2 implements f.i.a.a.a.p.c_2 {

    public f.i.a.a.c.b.a requestProvider;

    public QueryInfoGenerator(f.i.a.a.c.b.a requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public void c(Context context, d_2 type, f.i.a.a.a.a options, f_2 callback) {
        String adUnitId = e(type);
        d(context, adUnitId, type, options, callback);
    }

    @Override
    public void d(Context context, String key, d_2 type, f.i.a.a.a.a options, f_2 callback) {
        // A fresh AdRequest is taken from the provider on every call.
        AdRequest adRequest = requestProvider.a();
        AdFormat format = toAdFormat(type);
        QueryInfoGenerationCallback queryInfoGenerationCallback = new QueryInfoCallback(key, new f.i.a.a.a.p.d_2<>(options, callback));
        QueryInfo.generate(context, format, adRequest, queryInfoGenerationCallback);
    }

    /**
     * Only BANNER, INTERSTITIAL and REWARDED have a matching AdFormat; any other value becomes
     * AdFormat.UNKNOWN.
     */
    public AdFormat toAdFormat(d_2 type) {
        AdFormat format;
        switch (type) {
            case BANNER:
                format = AdFormat.BANNER;
                break;
            case INTERSTITIAL:
                format = AdFormat.INTERSTITIAL;
                break;
            case REWARDED:
                format = AdFormat.REWARDED;
                break;
            default: format = AdFormat.UNKNOWN;
        }
        return format;
    }


}
