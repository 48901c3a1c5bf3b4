package net.jalvovia.annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class j_2 implements Converter<ResponseBody, String> {
  static final j_2 a = new j_2();

  @Override
  public String convert(ResponseBody value) throws IOException {
    return value.string();
  }
}
