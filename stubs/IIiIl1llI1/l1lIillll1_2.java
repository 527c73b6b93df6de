package IIiIl1llI1;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/** Stands in for the app's renamed copy of Gson (package IIiIl1llI1), around a real {@link Gson}. */
public final class l1lIillll1_2 {
    public final Gson gson;

    public l1lIillll1_2() {
        gson = new Gson();
    }

    /** Gson's full constructor; each setting goes to a GsonBuilder. */
    public l1lIillll1_2(Excluder excluder, FieldNamingStrategy fieldNamingStrategy,
                        Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
                        boolean complexMapKeySerialization, boolean generateNonExecutableGson, boolean htmlSafe,
                        boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
                        LongSerializationPolicy longSerializationPolicy, String datePattern, int dateStyle,
                        int timeStyle, List<TypeAdapterFactory> builderFactories,
                        List<TypeAdapterFactory> builderHierarchyFactories, List<TypeAdapterFactory> factoriesToBeAdded) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(fieldNamingStrategy)
                .setLongSerializationPolicy(longSerializationPolicy);
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeySerialization) {
            builder.enableComplexMapKeySerialization();
        }
        if (generateNonExecutableGson) {
            builder.generateNonExecutableJson();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (lenient) {
            builder.setLenient();
        }
        if (serializeSpecialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        } else {
            builder.setDateFormat(dateStyle, timeStyle);
        }
        for (List<TypeAdapterFactory> factories : List.of(builderFactories, builderHierarchyFactories, factoriesToBeAdded)) {
            for (TypeAdapterFactory factory : factories) {
                builder.registerTypeAdapterFactory(factory);
            }
        }
        gson = builder.create();
    }

    /** toJson(Object). */
    public String IliIiii1ll(Object src) {
        return gson.toJson(src);
    }

    /** fromJson(String, Class). */
    public <T> T lIliii1iii(String json, Class<T> classOfT) throws I1i1I1I1I1.IIil111llI_2 {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            throw new I1i1I1I1I1.IIil111llI_2(e);
        }
    }
}
