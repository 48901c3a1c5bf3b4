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
public final class ScalarsConverterFactory extends Converter.Factory {

  public static ScalarsConverterFactory create() {
    return new ScalarsConverterFactory();
  }

  /**
   * Instances come only from create().
   */
  private ScalarsConverterFactory() {
  }

  @Nullable
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Types are matched by identity against both the boxed and the primitive class. Any other
    // type, including generic ones, falls through.
    if (type == String.class) {
      return StringResponseBodyConverter.INSTANCE;
    } else if (type == Boolean.class || type == boolean.class) {
      return BooleanResponseBodyConverter.INSTANCE;
    } else if (type == Byte.class || type == byte.class) {
      return ByteResponseBodyConverter.INSTANCE;
    } else if (type == Character.class || type == char.class) {
      return CharacterResponseBodyConverter.INSTANCE;
    } else if (type == Double.class || type == double.class) {
      return DoubleResponseBodyConverter.INSTANCE;
    } else if (type == Float.class || type == float.class) {
      return FloatResponseBodyConverter.INSTANCE;
    } else if (type == Integer.class || type == int.class) {
      return IntegerResponseBodyConverter.INSTANCE;
    } else if (type == Long.class || type == long.class) {
      return LongResponseBodyConverter.INSTANCE;
    } else if (type == Short.class || type == short.class) {
      return ShortResponseBodyConverter.INSTANCE;
    }
    // Returning null lets Retrofit ask the next registered factory for this type.
    return null;
  }

  @Nullable
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // This accepts the same types the response side converts. One converter serves them all, since
    // String.valueOf handles each.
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
      return ScalarRequestBodyConverter.INSTANCE;
    }
    // Returning null leaves other request types to later factories.
    return null;
  }
}
