/*
 * Turns the whole response body into a Boolean. Boolean.valueOf gives true only for "true" in any
 * letter case, and false for anything else.
 */
package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
  static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

  @Override
  public Boolean convert(ResponseBody value) throws IOException {
    return Boolean.valueOf(value.string());
  }
}
