package ag.app.android.Handler.Support;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class StringHelper
{
    public static String concat(String x, String y, String z)
    {
        // Joins left to right. A null argument appears as the text "null".
        return x + y + z;
    }

    // Registers the builder's content plus both parts under the given key and hands back a fresh builder
    public static StringBuilder appendAlgorithm(StringBuilder builder, String OID, String algorithm, ConfigurableProvider provider, String SIGNATURE_NAME)
    {
        // This mutates the caller's builder. Callers should use the returned builder for the next
        // entry.
        builder.append(OID);
        builder.append(algorithm);

        provider.addAlgorithm(
                SIGNATURE_NAME,
                builder.toString());

        return new StringBuilder();
    }
}
