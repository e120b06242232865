/*
 * Retrofit converter factory backed by one Gson instance. For each request or response type it
 * resolves a TypeAdapter through Gson. It then wraps that adapter and the Gson instance in a
 * request-body converter, or in a PaymentMapper constructed with the leading argument 2.
 */
package app.network.gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.chat.PaymentMapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory {
	public final Gson gson;

	public GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		// Annotations are ignored, so the converter depends only on the Java type.
		TypeToken<?> typeToken = TypeToken.get(type);
		TypeAdapter adapter = gson.getAdapter(typeToken);
		return new GsonRequestBodyConverter(gson, adapter);
	}

	@Override
	public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeToken<?> typeToken = TypeToken.get(type);
		TypeAdapter adapter = gson.getAdapter(typeToken);
		return new PaymentMapper(2, gson, adapter);
	}
}
