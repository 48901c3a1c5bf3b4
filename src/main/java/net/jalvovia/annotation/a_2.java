package net.jalvovia.annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class a_2<T> implements Converter<T, RequestBody> {
  static final a_2<Object> a = new a_2<>();
  private static final MediaType b = MediaType.parse("text/plain; charset=UTF-8");

  private a_2() {
  }

  @Override
  public RequestBody convert(T value) {
    return RequestBody.create(b, String.valueOf(value));
  }
}
