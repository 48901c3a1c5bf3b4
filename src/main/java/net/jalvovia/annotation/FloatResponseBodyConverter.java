/*
 * Parses the whole response body with Float.valueOf. Values beyond the float range become
 * infinity, and unparsable text throws NumberFormatException.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
  static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

  @Override
  public Float convert(ResponseBody value) throws IOException {
    return Float.valueOf(value.string());
  }
}
