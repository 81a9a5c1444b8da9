package app.crypto;

import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.proto.RegistryConfig;
import com.google.crypto.tink.signature.SignatureConfig;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

public final class KeyTemplates {

    public static final int KEY_ID_DEFAULT = 0;

    /* builds the registry config of each named version */
    static {
        // TINK_1_0_0 draws only on the hybrid and signature configs. TINK_1_1_0 and TINK also add
        // the deterministic AEAD and streaming AEAD configs of the same version.
        RegistryConfig.Builder tink100Builder = RegistryConfig.newBuilder();
        tink100Builder.mergeFrom(HybridConfig.TINK_1_0_0);
        tink100Builder.mergeFrom(SignatureConfig.TINK_1_0_0);
        tink100Builder.setConfigName("TINK_1_0_0");
        RegistryConfig tink100 = tink100Builder.build();

        RegistryConfig.Builder tink110Builder = RegistryConfig.newBuilder();
        tink110Builder.mergeFrom(HybridConfig.TINK_1_1_0);
        tink110Builder.mergeFrom(SignatureConfig.TINK_1_1_0);
        tink110Builder.mergeFrom(DeterministicAeadConfig.TINK_1_1_0);
        tink110Builder.mergeFrom(StreamingAeadConfig.TINK_1_1_0);
        tink110Builder.setConfigName("TINK_1_1_0");
        RegistryConfig tink110 = tink110Builder.build();

        RegistryConfig.Builder latestBuilder = RegistryConfig.newBuilder();
        latestBuilder.mergeFrom(HybridConfig.LATEST);
        latestBuilder.mergeFrom(SignatureConfig.LATEST);
        latestBuilder.mergeFrom(DeterministicAeadConfig.LATEST);
        latestBuilder.mergeFrom(StreamingAeadConfig.LATEST);
        latestBuilder.setConfigName("TINK");
        RegistryConfig latest = latestBuilder.build();
    }

}
