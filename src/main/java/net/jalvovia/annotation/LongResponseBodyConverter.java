/*
 * Parses the whole response body with Long.valueOf as a signed decimal. Whitespace, a decimal
 * point or out-of-range values throw NumberFormatException.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
  static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

  @Override
  public Long convert(ResponseBody value) throws IOException {
    return Long.valueOf(value.string());
  }
}
