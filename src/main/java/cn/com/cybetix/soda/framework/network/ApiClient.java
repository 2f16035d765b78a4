/*
 * Builds API clients that return RxJava Observables backed by Retrofit and OkHttp, configured once
 * in init. createApi returns a dynamic proxy whose calls build the client only on subscription and
 * retry after an expired token is refreshed by refreshTokenIfNeeded. All state is static and
 * shared: the two builders, the signing interceptor, the current token and the refreshing flag.
 * Call enableLogging, if wanted, before init, and call init before setToken or before subscribing
 * to any API call.
 */
package cn.com.cybetix.soda.framework.network;

import app.account.AccountPrefs;

import app.api2.AccountApi;

import appdata.AppPaths;

import cn.com.cybetix.soda.app.entity.Token;
import cn.com.cybetix.soda.app.entity.response.RefreshTokenResponse;

import com.google.gson.Gson;

import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Function;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import app.util.ObjectUtils;

public abstract class ApiClient {
    /**
     * Serves only as the seed item of each call's Observable in createApi; its value is ignored.
     */
    private static final Object LOCK = new Object();
    private static Retrofit.Builder retrofitBuilder;
    private static boolean loggingEnabled;
    private static OkHttpClient.Builder okHttpBuilder;
    private static SignedRequestInterceptor interceptor;
    /**
     * Stays true while one token refresh is in flight, so concurrent expired-token errors do not
     * start a second refresh.
     */
    private static AtomicBoolean refreshing = new AtomicBoolean();

    static Object getLock() {
        return LOCK;
    }

    static Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    static OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpBuilder;
    }

    static AtomicBoolean getRefreshing() {
        return refreshing;
    }

    private static void checkNotInitialized() {
        // A set retrofitBuilder means init has run, and logging enabled after that would be
        // ignored because only init reads loggingEnabled.
        if (retrofitBuilder != null) {
            throw new IllegalArgumentException("OkHttp builder is created");
        }
    }

    public static <T> T createApi(final Class<T> types) {
        // The proxy implements the interface itself; each method call becomes an Observable that
        // reaches Retrofit only when subscribed, so the interface's methods must return
        // Observable.
        return (T) Proxy.newProxyInstance(types.getClassLoader(), new Class[]{types}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) {
                Observable observable = Observable.just(getLock())
                        .concatMap(new Function() {
                            @Override
                            public ObservableSource apply(Object lock) throws Exception {
                                // This is thrown inside concatMap, so a missing init reaches the
                                // subscriber as onError rather than failing in createApi.
                                if (getRetrofitBuilder() == null || getOkHttpBuilder() == null) {
                                    throw new NullPointerException("First call the method: init()");
                                }

                                // Each subscription, retries included, builds a fresh
                                // OkHttpClient, Retrofit and service from the shared builders, so
                                // it uses whatever access token the interceptor holds at that
                                // moment.
                                return (Observable) method.invoke(getRetrofitBuilder().client(getOkHttpBuilder().build()).build().create(types), args);
                            }
                        });

                // retryWhen resubscribes the whole chain each time refreshTokenIfNeeded's
                // Observable emits, and ends the call when that Observable errors.
                observable = observable.retryWhen(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return refreshTokenIfNeeded((Observable) o);
                    }
                });

                return observable;
            }
        });
    }

    public static void init(String urlPrefix, Gson gson) {
        ObjectUtils.checkNotNull(gson, "The gson is null");
        okHttpBuilder = new OkHttpClient
        .Builder();
        // Every URI gets NO_PROXY, so system proxy settings never apply, and connectFailed does
        // nothing.
        okHttpBuilder.proxySelector(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                // Always connect directly, bypassing any proxy
                return Collections.singletonList(java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        interceptor = new SignedRequestInterceptor();
        okHttpBuilder.addInterceptor(interceptor);
        if (loggingEnabled) {
            okHttpBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        // The scheduler factory is added first, so Retrofit asks it first for Observable return
        // types; it delegates to the RxJava2 factory, which subscribes on the io scheduler, and
        // then moves results to the main thread.
        retrofitBuilder = new Retrofit.Builder().baseUrl(urlPrefix)
                .addConverterFactory(BGsonConverterFactory.create(gson))
                .addCallAdapterFactory(SchedulerCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));

        //配置TLS
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build();
        // Allows TLS 1.0 to 1.2 with all enabled cipher suites, plus plain HTTP through the
        // CLEARTEXT spec.
        ConnectionSpec http = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
        List<ConnectionSpec> specList = Arrays.asList(spec, http);
        okHttpBuilder.connectionSpecs(specList);
    }

    public static void enableLogging() {
        checkNotInitialized();
        loggingEnabled = true;
    }

    /**
     * Acts as a retryWhen handler: for each error it returns an Observable whose emission means
     * retry and whose error means stop.
     */
    public static ObservableSource refreshTokenIfNeeded(Observable o) {
        return o.concatMap(new Function() {
            @Override
            public Object apply(Object error) {
                Throwable throwable = (Throwable) error;
                if (throwable instanceof TokenExpiredException) {
                    // Only the caller that flips the flag refreshes; the others, and any error
                    // that is not a TokenExpiredException, get the error back and fail without a
                    // retry.
                    if (refreshing.compareAndSet(false, true)) {
                        // An empty string is sent when no token is held.
                        String refWt = token==null?"":token.refreshToken;
                        return ((AccountApi) createApi(AccountApi.class)).refreshToken(refWt)
                                .doOnNext(new Consumer<RefreshTokenResponse>() {
                                    @Override
                                    public void accept(RefreshTokenResponse newToken) {
                                        // Updates the interceptor and persists both tokens before
                                        // clearing the flag, so the resubscribed call sends the
                                        // new access token.
                                        setToken(newToken.token);
                                        AccountPrefs.INSTANCE.saveTokens(AppPaths.CacheDir.get(), newToken.token, newToken.imToken);
                                        refreshing.set(false);
                                    }
                                }).doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // Clearing the flag on failure lets a later expired-token
                                        // error try again; the refresh error itself ends the
                                        // original call.
                                        refreshing.set(false);
                                    }
                                });
                    }
                    return Observable.error(throwable);
                }
                return Observable.error(throwable);
            }
        });
    }


    /**
     * Wraps the next factory's Observable adapter and adds observeOn for a fixed scheduler.
     */
    static final class SchedulerCallAdapterFactory extends CallAdapter.Factory {
        private final Scheduler scheduler;

        private SchedulerCallAdapterFactory(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        static SchedulerCallAdapterFactory create(Scheduler scheduler) {
            if (scheduler == null) throw new NullPointerException("scheduler == null");
            return new SchedulerCallAdapterFactory(scheduler);
        }

        @Override public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations,
                                                                             Retrofit retrofit) {
            if (CallAdapter.Factory.getRawType(returnType) != Observable.class) {
                return null; // Ignore non-Observable types.
            }

            // Retrofit returns the factory after this one, which avoids recursion; with init's
            // order, that is the RxJava2 factory.
            final CallAdapter<Object, Observable<?>> delegate =
                    (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Object>() {
                @Override public Type responseType() {
                    return delegate.responseType();
                }

                @Override public Object adapt(Call<Object> call) {
                    return delegate.adapt(call).observeOn(scheduler);
                }
            };
        }
    }

    /**
     * Needs init first: the interceptor is null until then, so calling this earlier throws
     * NullPointerException.
     */
    public static void setToken(Token newToken) {
        token = newToken;
        interceptor.setAccessToken(token == null ? null : token.accessToken);
    }
    private static volatile Token token;
    public static Token getToken(){
        return token;
    }

}
