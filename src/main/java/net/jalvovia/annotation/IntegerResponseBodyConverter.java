/*
 * Parses the whole response body with Integer.valueOf. Spaces, a trailing newline or values
 * outside the int range throw NumberFormatException.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
  static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

  @Override
  public Integer convert(ResponseBody value) throws IOException {
    return Integer.valueOf(value.string());
  }
}
