/*
 * A Retrofit converter that sends any value as a text/plain UTF-8 body built with String.valueOf.
 * It keeps no state, so one shared instance serves every call.
 */
package net.jalvovia.annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class ScalarRequestBodyConverter<T> implements Converter<T, RequestBody> {
  static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();
  private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

  private ScalarRequestBodyConverter() {
  }

  @Override
  public RequestBody convert(T value) {
    // A null value becomes the text "null".
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
