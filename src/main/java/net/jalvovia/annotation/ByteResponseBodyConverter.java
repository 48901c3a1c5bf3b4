/*
 * Parses the whole response body as a Byte. Text outside -128 to 127, or not a decimal number,
 * makes Byte.valueOf throw NumberFormatException.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
  static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    return Byte.valueOf(value.string());
  }
}
