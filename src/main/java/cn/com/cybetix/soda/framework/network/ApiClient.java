package cn.com.cybetix.soda.framework.network;

import app.account.AccountPrefs;

import app.api2.AccountApi;

import appdata.AppPaths;

import cn.com.cybetix.soda.app.entity.Token;
import cn.com.cybetix.soda.app.entity.response.RefreshTokenResponse;

import com.google.gson.Gson;

import fe.m0_2;

import ge.h_2;

import hb.i_2;
import hb.l_2;
import hb.n_2;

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

import nb.g_2;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import app.util.Preconditions;

public abstract class ApiClient {
    private static final Object LOCK = new Object();
    private static m0_2.b_2 retrofitBuilder;
    private static boolean loggingEnabled;
    private static OkHttpClient.Builder okHttpBuilder;
    private static SignedRequestInterceptor interceptor;
    private static AtomicBoolean refreshing = new AtomicBoolean();

    static Object getLock() {
        return LOCK;
    }

    static m0_2.b_2 getRetrofitBuilder() {
        return retrofitBuilder;
    }

    static OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpBuilder;
    }

    static AtomicBoolean getRefreshing() {
        return refreshing;
    }

    private static void checkNotInitialized() {
        if (retrofitBuilder != null) {
            throw new IllegalArgumentException("OkHttp builder is created");
        }
    }

    public static Object createApi(final Class<?> types) {
        return Proxy.newProxyInstance(types.getClassLoader(), new Class[]{types}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) {
                i_2 observable = i_2.Q(getLock())
                        .p(new g_2() {
                            @Override
                            public l_2 apply(Object lock) throws Exception {
                                if (getRetrofitBuilder() == null || getOkHttpBuilder() == null) {
                                    throw new NullPointerException("First call the method: init()");
                                }

                                return (i_2) method.invoke(getRetrofitBuilder().g(getOkHttpBuilder().build()).e().b(types), args);
                            }
                        });

                observable = observable.a0(new g_2() {
                    @Override
                    public Object apply(Object o) {
                        return refreshTokenIfNeeded((i_2) o);
                    }
                });

                return observable;
            }
        });
    }

    public static void init2(String urlPrefix, Gson gson) {
        Preconditions.checkNotNull(gson, "The gson is null");
        okHttpBuilder = new OkHttpClient
        .Builder();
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
        retrofitBuilder = new m0_2.b_2().c(urlPrefix)
                .b(BGsonConverterFactory.create(gson))
                .a(SchedulerCallAdapterFactory.create(kb.a_2.a()))
                .a(h_2.d(cc.a_2.b()));

        //配置TLS
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build();
        ConnectionSpec http = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
        List<ConnectionSpec> specList = Arrays.asList(spec, http);
        okHttpBuilder.connectionSpecs(specList);
    }

    public static void enableLogging() {
        checkNotInitialized();
        loggingEnabled = true;
    }

    public static l_2 refreshTokenIfNeeded(i_2 o) {
        return o.p(new g_2() {
            @Override
            public Object apply(Object error) {
                Throwable throwable = (Throwable) error;
                if (throwable instanceof ApiException2) {
                    if (refreshing.compareAndSet(false, true)) {
                        String refWt = token==null?"":token.refreshToken;
                        return ((AccountApi) createApi(AccountApi.class)).refreshToken(refWt)
                                .B(new nb.e_2<RefreshTokenResponse>() {
                                    @Override
                                    public void a(RefreshTokenResponse newToken) {
                                        setToken(newToken.token);
                                        AccountPrefs.INSTANCE.saveTokens(AppPaths.CacheDir.get(), newToken.token, newToken.imToken);
                                        refreshing.set(false);
                                    }
                                }).z(new nb.e_2<Throwable>() {
                                    @Override
                                    public void a(Throwable throwable) {
                                        refreshing.set(false);
                                    }
                                });
                    }
                    return i_2.C();
                }
                return i_2.D(throwable);
            }
        });
    }


    static final class SchedulerCallAdapterFactory extends fe.e_2.a_2 {
        private final n_2 scheduler;

        private SchedulerCallAdapterFactory(n_2 scheduler) {
            this.scheduler = scheduler;
        }

        static SchedulerCallAdapterFactory create(n_2 scheduler) {
            if (scheduler == null) throw new NullPointerException("scheduler == null");
            return new SchedulerCallAdapterFactory(scheduler);
        }

        @Override public fe.e_2<?, ?> a(final Type returnType, Annotation[] annotations,
                                                                             m0_2 retrofit) {
            if (fe.e_2.a_2.c(returnType) != i_2.class) {
                return null; // Ignore non-Observable types.
            }

            final fe.e_2<Object, i_2<?>> delegate =
                    (fe.e_2<Object, i_2<?>>) retrofit.d(this, returnType, annotations);
            return new fe.e_2<Object, Object>() {
                @Override public Type a() {
                    return delegate.a();
                }

                @Override public Object b(fe.d_2<Object> call) {
                    return delegate.b(call).S(scheduler);
                }
            };
        }
    }

    public static void setToken(Token newToken) {
        token = newToken;
        interceptor.setAccessToken(token == null ? null : token.accessToken);
    }
    private static volatile Token token;
    static Token getToken(){
        return token;
    }

}
