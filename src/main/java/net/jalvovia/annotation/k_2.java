package net.jalvovia.annotation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * A {@linkplain Converter.Factory converter} which uses a <em>scalar</em> serialization scheme.
 * Supported types include:
 * <ul>
 * <li>{@code boolean}, {@link Boolean}</li>
 * <li>{@code byte}, {@link Byte}</li>
 * <li>{@code char}, {@link Character}</li>
 * <li>{@code double}, {@link Double}</li>
 * <li>{@code float}, {@link Float}</li>
 * <li>{@code int}, {@link Integer}</li>
 * <li>{@code long}, {@link Long}</li>
 * <li>{@code short}, {@link Short}</li>
 * <li>{@link String}</li>
 * </ul>
 * Values are converted to string form and sent as a plain text request body. Response body
 * values are parsed according to {@link Boolean#valueOf(String)}, {@link Integer#valueOf(String)}
 * and their respective counterparts. Strings are transmitted and returned as is.
 */
public final class k_2 extends Converter.Factory {

  public static k_2 a() {
    return new k_2();
  }

  private k_2() {
  }

  @Nullable
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    if (type == String.class) {
      return j_2.a;
    } else if (type == Boolean.class || type == boolean.class) {
      return b_2.a;
    } else if (type == Byte.class || type == byte.class) {
      return c_2.a;
    } else if (type == Character.class || type == char.class) {
      return d_2.a;
    } else if (type == Double.class || type == double.class) {
      return e_2.a;
    } else if (type == Float.class || type == float.class) {
      return f_2.a;
    } else if (type == Integer.class || type == int.class) {
      return g_2.a;
    } else if (type == Long.class || type == long.class) {
      return h_2.a;
    } else if (type == Short.class || type == short.class) {
      return i_2.a;
    }
    return null;
  }

  @Nullable
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    if (type == String.class
        || type == boolean.class
        || type == Boolean.class
        || type == byte.class
        || type == Byte.class
        || type == char.class
        || type == Character.class
        || type == double.class
        || type == Double.class
        || type == float.class
        || type == Float.class
        || type == int.class
        || type == Integer.class
        || type == long.class
        || type == Long.class
        || type == short.class
        || type == Short.class) {
      return a_2.a;
    }
    return null;
  }
}
