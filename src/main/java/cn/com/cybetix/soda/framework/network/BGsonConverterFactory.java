/*
 * Converts JSON for Retrofit through one Gson instance. Request bodies are written with the type's
 * adapter. Response bodies go to BodyResponseConverter when the method carries @RawResponse and to
 * ApiResponseConverter otherwise. ApiResponseConverter reads a status envelope, turns non-zero
 * codes into exceptions (10001 becomes the TokenExpiredException that ApiClient's retry refreshes
 * on), and unwraps data into the declared type.
 */
package cn.com.cybetix.soda.framework.network;

import cn.com.cybetix.soda.app.entity.EmptyObject;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.RefreshPayLoadBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

class BGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private BGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Rejecting null here makes a missing Gson fail in ApiClient.init rather than at the first
     * conversion.
     */
    static BGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new BGsonConverterFactory(gson);
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations,
                                                              Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Only the API method's annotations are checked; any RawResponse among them bypasses the
        // envelope.
        for (Annotation annotation : annotations) {
            if (annotation instanceof RawResponse) {
                return new BodyResponseConverter<>(gson, adapter);
            }
        }
        return new ApiResponseConverter<>(gson, adapter, type);
    }

    final class BodyResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        BodyResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return readBody(value);
        }

        /**
         * Parses the body straight into the target type and fails if data follows the value,
         * closing the body on every path.
         */
        public T readBody(ResponseBody value) throws IOException {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                T result = adapter.read(jsonReader);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                value.close();
            }
        }
    }

    final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private Type type;

        ApiResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) {
            return parseResponse(value);
        }

        /**
         * Reads the body once as a string so it can be parsed either as the full envelope or as a
         * generic Response.
         */
        public T parseResponse(ResponseBody value) {
            try {
                String json = value.string();
                Response jsonResponse = null;
                BaseResponse baseResponse = null;
                // A BaseResponse type (AllResponse, AllResponse2 or any other subclass) reads the whole envelope.
                boolean envelope = BaseResponse.class.isAssignableFrom(TypeToken.get(type).getRawType());
                // Envelope types are returned whole after the status check; other types are taken
                // from the data field.
                if (envelope) {
                    baseResponse = (BaseResponse) adapter.fromJson(json);
                } else {
                    baseResponse = gson.fromJson(json, Response.class);
                }

                // Code 0 means success; any other code throws before data is looked at.
                int code = baseResponse.getStatus().getCode();
                BaseResponse.Debug debug = baseResponse.getStatus().getDebug();
                if (code != 0) {
                    // Code 10001 raises TokenExpiredException, which ApiClient's retry handler
                    // answers with a token refresh; 10002 raises SessionExpiredException, and any
                    // other code raises ApiException. A missing debug block gives an empty error
                    // and toast.
                    if (baseResponse.getStatus().getCode() == 10001) {
                        throw new TokenExpiredException(baseResponse.getStatus().getCode(), baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getError(), baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getToast());
                    }
                    else if (baseResponse.getStatus().getCode() == 10002){
                        throw new SessionExpiredException(baseResponse.getStatus().getCode(),
                                baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getError(),
                                baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getToast());
                    }
                    throw new ApiException(baseResponse.getStatus().getCode(), baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getError(), baseResponse.getStatus().getDebug() == null ? "" : baseResponse.getStatus().getDebug().getToast());
                }
                if (envelope) {
                    return (T) baseResponse;
                }
                if (!(baseResponse instanceof Response)) {
                    throw new ApiException(code, debug == null ? "" : debug.getError(), debug == null ? "" : debug.getToast());
                }
                jsonResponse = (Response) baseResponse;
                // A present data element that is not JsonNull is converted directly with the
                // target type's adapter.
                if (baseResponse.getData() != null && !((JsonElement) jsonResponse.getData()).isJsonNull()) {
                    return adapter.fromJsonTree((JsonElement) jsonResponse.getData());
                }
                // Missing or JSON-null data becomes an empty value: List<Foo> yields an empty list
                // from an empty array, and any other type gets the adapter's reading of an empty
                // object.
                Type rawType = null;
                try {
                    // A plain Class is not a ParameterizedType; the cast then throws, the trace is
                    // printed and rawType stays null, which leads to the empty-object path.
                    rawType = ((ParameterizedType) type).getRawType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rawType == List.class) {
                    return adapter.fromJsonTree(new JsonArray());
                }
                return adapter.fromJsonTree(new JsonObject());
            } catch (IOException e) {
                // Rethrows the IOException unchanged even though convert declares no checked
                // exceptions.
                throw sneakyThrow(e);
            } finally {
                // Closes the body on success and on every thrown exception.
                value.close();
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // Erasure makes this cast a no-op at run time, so the original object is thrown as it
            // is; the return type only lets callers write throw.
            throw (E) thrown;
        }
    }

    /**
     * Generic envelope whose data stays a JsonElement until the declared type's adapter converts
     * it.
     */
    class Response extends AllResponse<JsonElement> {

        public Response(int page, int pagesize, BaseResponse.Status status, RefreshPayLoadBean refreshPayload, JsonElement data,
                        EmptyObject rawRequest) {
            super(page, pagesize, status, refreshPayload, data, rawRequest);
        }
    }

    /**
     * Writes a value with its Gson adapter into a UTF-8 buffer and returns the bytes as an
     * application/json body.
     */
    private static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer; reading the buffer before this would
            // miss buffered output.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
