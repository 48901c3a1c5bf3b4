/*
 * Parses the whole response body with Double.valueOf, which ignores surrounding whitespace and
 * accepts forms like "1e3". Other text throws NumberFormatException.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
  static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

  @Override
  public Double convert(ResponseBody value) throws IOException {
    return Double.valueOf(value.string());
  }
}
