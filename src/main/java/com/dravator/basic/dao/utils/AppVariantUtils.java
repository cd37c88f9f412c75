/*
 * Answers build-variant questions and loads the site configuration. Each literal flag passes one
 * fixed id as the first argument of TextUtils.equals and compares it with one or two ids of its
 * own. Composite flags OR other flags together, and flags 57 and 81 ask AppConfigUtils instead.
 * requestSiteInfo builds an Observable that fetches the site JSON, stores both the raw text and
 * the parsed result in SiteInfoCache, and swaps any error for the cached result. fetchSiteInfo
 * runs that Observable on the io scheduler and hands the result to a callback on the main thread.
 * getVodDetailPath picks a detail-screen route from the content type and the styles read from
 * AppConfigUtils.
 */
package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import api.SiteConfigService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Static methods only, with no fields. Flags built only from literals give the same answer on
 * every call; only flags 57 and 81 read something outside this class at call time.
 */
public class AppVariantUtils {
    /**
     * Like every single-literal flag here, this is true only when the fixed id equals the second
     * literal. Here the two literals differ, so it returns false.
     */
    public static boolean isBuildFlag01() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "d11a50e441bffb4f1d006398fc698101");
    }

    public static boolean isBuildFlag02() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b570e9f6080e192673d131fe46a0c70b");
    }

    public static boolean isBuildFlag03() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "7019e27786bff95bdfba6631e0b93f46");
    }

    public static boolean isBuildFlag04() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "cb077e3b3d4c54855f84c74cd8d62a21");
    }

    public static boolean isBuildFlag05() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "8a7739243ed61f52b46da305a037f172");
    }

    public static boolean isBuildFlag06() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3326fc3a4bc62c959b864e1910587572");
    }

    public static boolean isBuildFlag07() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "66fee12278b072c6a87341343793743b");
    }

    /**
     * Either of two ids selects this flag. TextUtils.equals stops at the first match, and neither
     * literal equals the fixed id, so the result is false.
     */
    public static boolean isBuildFlag08() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "de9b18923d70b8277c349c5a4fa3b0d5") || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "5b8132b712137857d86383d9dd14910d");
    }

    public static boolean isBuildFlag09() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "9c3970cbd853bb46d38ef8e622b508ec");
    }


    /**
     * Uses the shared Retrofit from RetrofitManager, does the network and cache work on an io
     * thread and calls callback on the main thread. Because requestSiteInfo already turns errors
     * into the cached config, callers normally get either the fresh result or the cached one
     * through onNext.
     */
    public static void fetchSiteInfo(Context context, Function1<RequestSiteInfoResult, Unit> callback) {
        requestSiteInfo(context, RetrofitManager.getInstance().getRetrofit()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestSiteInfoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RequestSiteInfoResult result) {
                        // Gets either the freshly parsed result or the cached one that
                        // requestSiteInfo put in its place.
                        callback.invoke(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the fallback inside requestSiteInfo fails itself, for
                        // example when reading the cache throws or yields null, which
                        // Observable.just rejects. The cache is then read again here, on the main
                        // thread, and whatever it yields, possibly null, goes to the callback.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        callback.invoke(cache.getCachedSiteInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static boolean isBuildFlag11() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "13799ec6090baec2d952971599a77f94");
    }


    public static boolean isBuildFlag13() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "5c0978a1d1f09c7c3f4b49ec23457b2a");
    }

    public static boolean isBuildFlag14() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "f5c29c60d08d2246bc1646e3ef9e6860");
    }

    /**
     * True if flag 17 or flag 16 holds. Both compare against ids that differ from the fixed id, so
     * this is false; changing either literal changes this result as well.
     */
    public static boolean isBuildFlag15() {
        return AppVariantUtils.isBuildFlag17() || isBuildFlag16();
    }

    public static boolean isBuildFlag16() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "9e703dd05a708d3c77150a650f6e0e44");
    }

    public static boolean isBuildFlag17() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3b963cdebe404278ec8e157d5075629d");
    }

    public static boolean isBuildFlag18() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "a4523b648d5ae4ec66fd62472943b1a3");
    }

    public static boolean isBuildFlag19() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "ccef6488e8b881cdafb1d49c4af4fa55");
    }

    /**
     * OR of flags 23 and 22, both false for this id. Flags 21 and 79 include this one, so a change
     * here reaches them too.
     */
    public static boolean isBuildFlag20() {
        return isBuildFlag23() || isBuildFlag22();
    }

    /**
     * Extends flag 20 with flag 39, so it is true whenever flag 20 is. With this id all three are
     * false.
     */
    public static boolean isBuildFlag21() {
        return isBuildFlag20() || isBuildFlag39();
    }

    public static boolean isBuildFlag22() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "8512408cff50417498970739537d1a32");
    }

    public static boolean isBuildFlag23() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "a685a846293995a9a6f89077fc0ddad1");
    }

    public static boolean isBuildFlag24() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b0e9b1706cd37e7584dab9ea562d5dd6");
    }

    public static boolean isBuildFlag25() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "22a7d27f3d0d76c4044ac96755912f4e");
    }

    public static boolean isBuildFlag26() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "36e4dbbcc6173b060405c65681424dc2");
    }

    public static boolean isBuildFlag27() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "42f7d9d297e3f6af3a1b61bf7eec105c");
    }

    public static boolean isBuildFlag28() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "df141da3195ac71e06a5fb753fea2e98");
    }

    public static boolean isBuildFlag29() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3fd346af19d1d2153eb0e368ebc41dbb");
    }

    /**
     * Two ids select this flag. Neither matches the fixed id, so it returns false.
     */
    public static boolean isBuildFlag30() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "c5e9b3a9d229544a722d29e304e3bab7")
                || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "6102cfe658bb44efe36436dd323cc3bf");
    }

    public static boolean isBuildFlag31() {
        // Compares against the same literal as flag 51, so those two flags always agree.
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isBuildFlag32() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "5fb24998fda45679097c4d2726f06727");
    }

    /**
     * 请求站点配置，成功时写入缓存，失败时返回缓存的配置
     */
    public static Observable<RequestSiteInfoResult> requestSiteInfo(Context context, Retrofit realRetService) {
        // The service returns Response, so HTTP error statuses arrive as values; map turns them,
        // like network or parse failures, into errors that reach onErrorResumeNext.
        return realRetService.create(SiteConfigService.class).getSiteJson("https://portal.example/json/config/site.sitejson")
                .map(new Function<Response<ResponseBody>, RequestSiteInfoResult>() {
                    // Runs on the io thread chosen by the subscriber, so the blocking body read
                    // and the cache writes stay off the main thread when called through
                    // fetchSiteInfo.
                    @Override
                    public RequestSiteInfoResult apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        RequestSiteInfoResult result = null;
                        if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                            // The body stream can be read once, so the text is kept in json. It
                            // is used both for the raw cache and for parsing.
                            String json = responseBodyResponse.body().string();
                            SiteInfoCache cache = new SiteInfoCache(context);
                            // The raw text is stored before parsing. A body that Gson can't parse
                            // still replaces the cached JSON while the cached parsed info stays as
                            // it was; the thrown parse error then leads to the cached fallback
                            // below.
                            cache.saveSiteJson(json);
                            Gson gson = new Gson();
                            result = gson.fromJson(json, RequestSiteInfoResult.class);
                            // Guards only the typed cache; the raw JSON above has already been
                            // saved even when this result is null.
                            if (result != null) cache.saveSiteInfo(result);
                        }
                        // An error status or an empty body (parsed to null) leaves null, which map
                        // rejects, so onErrorResumeNext below delivers the cached config.
                        return result;
                    }
                }).onErrorResumeNext(new Function<Throwable, Observable<? extends RequestSiteInfoResult>>() {
                    @Override
                    public Observable<? extends RequestSiteInfoResult> apply(Throwable throwable) throws Exception {
                        // Replaces the error with a single cached value and then completes, so
                        // downstream observers never see the original failure or its cause.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        return Observable.just(cache.getCachedSiteInfo());
                    }
                });
    }

    /**
     * OR of flags 36 and 38. Both are false for this id, so this returns false.
     */
    public static boolean isBuildFlag34() {
        return AppVariantUtils.isBuildFlag36() || AppVariantUtils.isBuildFlag38();
    }

    public static boolean isBuildFlag35() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "936a71dff07b2b2b90aba41db02971d8");
    }

    public static boolean isBuildFlag36() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "6ea2ff495ef741f13c3bdca3b6597473");
    }

    public static boolean isBuildFlag37() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "bf0912d4fd8155a4ee2715f7fe1a5328");
    }

    public static boolean isBuildFlag38() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "050957fdcdff244c415656f8924b923f");
    }

    public static boolean isBuildFlag39() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b4933fbb82f70f1828688d7f8369993b");
    }

    public static boolean isBuildFlag40() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "0eafd9001a37654420cbd67ab92a5fea");
    }

    /**
     * True if flag 39 or flag 71 holds; with this id neither does.
     */
    public static boolean isBuildFlag41() {
        return AppVariantUtils.isBuildFlag39() || AppVariantUtils.isBuildFlag71();
    }

    public static boolean isBuildFlag42() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "f2dbd617229a2c6fd264a5c57ec836f9");
    }

    /**
     * True if flag 39 or flag 56 holds. Flag 56 in turn accepts two ids, so this covers three ids
     * in all.
     */
    public static boolean isBuildFlag43() {
        return AppVariantUtils.isBuildFlag39() || AppVariantUtils.isBuildFlag56();
    }

    public static boolean isBuildFlag44() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "a1b3cf3995ce6bd2fed6789faa000512");
    }

    public static boolean isBuildFlag45() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "ea3af047a016883c0d66f10476cf8a06");
    }

    public static boolean isBuildFlag46() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "43f8a9ce3f258ebe2af7bf6c1f304fc1");
    }

    public static boolean isBuildFlag47() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "19e925ed6b36cd3b2bb5dfa3af3571c2");
    }

    public static boolean isBuildFlag48() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "229160a107ba4397e7186855725df758");
    }

    public static boolean isBuildFlag49() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "faf666e31474b3cd98b02f69259be555");
    }

    /**
     * Accepts either of two ids, checked in order. Neither equals the fixed id, so it returns
     * false.
     */
    public static boolean isBuildFlag50() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "029c8ca3f9dcb80cc3dbd0a3358f81db")
                || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "47d7330955b81173ef1cd4125d69b665");
    }

    /**
     * Checks the same literal as flag 31, so the two flags return the same value.
     */
    public static boolean isBuildFlag51() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isBuildFlag52() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "4c066da1a6a38dcb1dc8faefffddda6d");
    }

    public static boolean isBuildFlag53() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3f5b5b1c1e772a8a48717d95c194226f");
    }

    public static boolean isBuildFlag54() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "0886c02faeda80a61ca323147c0582ea");
    }

    /**
     * Two-id flag; both literals differ from the fixed id, giving false.
     */
    public static boolean isBuildFlag55() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "c55693f6e045e33145c92906e1378be2")
                || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "56a32ce0b5fe1d0de1b5b6ce01c47667");
    }

    /**
     * Its second literal is the one flag 80 checks, so whenever flag 80 is true this is true as
     * well. Flag 43 includes this flag.
     */
    public static boolean isBuildFlag56() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "57140971316c2dbf979fc9c776b7e5d6")||
                TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    /**
     * Not tied to the fixed id. The answer comes from AppConfigUtils.isFeatureSwitchOn at each
     * call, so it can differ between calls if that value changes.
     */
    public static boolean isBuildFlag57() {
        return AppConfigUtils.isFeatureSwitchOn();
    }

    public static boolean isBuildFlag58() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "22deb570bcdb45bce1ae2b6be0386aa5");
    }

    /**
     * Accepts either of two ids; neither matches the fixed id, so it returns false.
     */
    public static boolean isBuildFlag59() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "fc01a19af187e7b202ce4efe70be804c") || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "2b7f22b98880b0679ec4d5389d826143");
    }

    public static boolean isBuildFlag60() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "af673892c0cac8391f4fa9f1b2a39f5a");
    }

    /**
     * Two-id flag; false with this build's id.
     */
    public static boolean isBuildFlag61() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "46258747988d128104e8007a75f45ccc") || TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b1ae23699848c5088a97bc11dd3426e3");
    }

    /**
     * Constant false, whatever the fixed id is, so no variant id can turn it on.
     */
    public static boolean isBuildFlag62() {
        return false;
    }

    public static boolean isBuildFlag63() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "9ec189c90d373e9965c8efa0be2fee4e");
    }

    public static boolean isBuildFlag64() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "bc862147aba7fe5516a9a2b29ac082be");
    }

    public static boolean isBuildFlag65() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "c67d680312e1cfe151f45446fcc2c4f7");
    }

    public static boolean isBuildFlag66() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "8290ffb1fa29de44327bc7b71ab086dd");
    }

    /**
     * Both literals are identical, so this is the only literal check in the class that returns
     * true with this build's id.
     */
    public static boolean isBuildFlag67() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "8926b3a5ccbef922c13be0d60af0c2a1");
    }

    public static boolean isBuildFlag68() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "4ed17ebc852973d82fe85f5a0ce78f4d");
    }

    public static boolean isBuildFlag69() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3cb73448a6ac4cbd730db267c696c314");
    }

    public static boolean isBuildFlag70() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b8ae1d100d8d88442bf7fb823d4f7858");
    }

    public static boolean isBuildFlag71() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "b3f7d718225567b784cb2b93e72c6954");
    }

    public static boolean isBuildFlag72() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "f699554e64ee3c9d1e0c73b76625d624");
    }

    public static boolean isBuildFlag73() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "a4fa1f9df0ac716188e255c3d11aad64");
    }

    public static boolean isBuildFlag74() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "667cce0c4e14590721bf97272bd6eb50");
    }

    /**
     * Accepts either of two ids; neither matches, so it returns false.
     */
    public static boolean isBuildFlag75() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "e1f79ef9aaa12f7c8755088a6c34dd52")
                ||TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "3f72496ea3c9e74b08f2f593e590b025");
    }

    public static boolean isBuildFlag76() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "1bfcd352d9be3e2a3b16451328b2a4fc");
    }

    public static boolean isBuildFlag77() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "174a69b480468152c1d19b4c8cc61a98");
    }

    public static boolean isBuildFlag78() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "df213a2fa47869661a8b74cfef8669b8");
    }

    /**
     * True if any of thirteen flags holds. Flag 20 itself covers flags 22 and 23, and evaluation
     * stops at the first true flag. With this id every one of them is false, so this returns
     * false; a further variant joins only by adding its flag to this chain.
     */
    public static boolean isBuildFlag79() {
        return isBuildFlag06() || isBuildFlag20()
                || isBuildFlag82() || isBuildFlag75() || isBuildFlag19()
                || isBuildFlag18() || isBuildFlag44() || isBuildFlag03()
                || isBuildFlag76() || isBuildFlag54() ||
                isBuildFlag01() || isBuildFlag83() ||
                isBuildFlag52();

    }


    /**
     * Checks one of the two ids that flag 56 accepts, so it is the narrower of the two checks.
     */
    public static boolean isBuildFlag80() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    /**
     * Like flag 57, read from AppConfigUtils at call time, here through isFeatureModeOn, rather
     * than from the fixed id.
     */
    public static boolean isBuildFlag81() {
        return AppConfigUtils.isFeatureModeOn();
    }

    public static boolean isBuildFlag82() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "0dc136bc050b07eea216830de0bf8582");
    }


    public static boolean isBuildFlag83() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "46078b50a73a9823292b3a37ebfb4909");
    }

    /**
     * Two-id flag; neither id equals the fixed id, so it returns false.
     */
    public static boolean isBuildFlag84() {
        return TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "265c3bd31406aaff5aea72d0486928f7")||
                TextUtils.equals("8926b3a5ccbef922c13be0d60af0c2a1", "16326ab595e42e799b7c590c3ce297ed");
    }

    public static boolean isShsjBuild() {
        // No variant id of this build names the Shsj variant, so, like flag 62, always false.
        return false;
    }

    /**
     * Maps a content type to a detail-screen route. Type 1 consults the video style and type 2 the
     * audio style from AppConfigUtils, and only style 1 switches to the alternate route. For
     * example, type 2 with audio style 1 gives the radio route, while type 2 with style 0, or any
     * type other than 1 or 2, keeps the default route.
     */
    public static String getVodDetailPath(int contentType) {
        String vodDetailPath = "/rft/RftVodDetailActivity";
        if (contentType == 1) {
            if (AppConfigUtils.getVideoDetailStyle() == 1)
                vodDetailPath = "/rft/RftVodDetailHaveCommentActivity";
        } else if (contentType == 2) {
            if (AppConfigUtils.getAudioDetailStyle() == 1)
                vodDetailPath = "/rft/RftRadioVodDetailActivity";
        }
        return vodDetailPath;
    }

}
