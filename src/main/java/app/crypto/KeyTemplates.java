package app.crypto;

import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.proto.RegistryConfig;
import com.google.crypto.tink.signature.SignatureConfig;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

public final class KeyTemplates {

    public static final int KEY_ID_DEFAULT = 0;

    /* builds the template sets for each named version */
    static {
        // TINK_1_0_0 draws only on hybrid and signature configs. TINK_1_1_0 and TINK also add
        // the DeterministicAeadConfig and StreamingAeadConfig entries of the same version.
        RegistryConfig.Builder templatesBuilder = (RegistryConfig.Builder) RegistryConfig.newBuilder();
        templatesBuilder.mergeFrom(HybridConfig.TINK_1_0_0);
        templatesBuilder.mergeFrom(SignatureConfig.TINK_1_0_0);
        templatesBuilder.setConfigName("TINK_1_0_0");
        RegistryConfig templates = (RegistryConfig) templatesBuilder.build();

        RegistryConfig.Builder templateBuilder = (RegistryConfig.Builder) RegistryConfig.newBuilder();
        templateBuilder.mergeFrom(HybridConfig.TINK_1_1_0);
        templateBuilder.mergeFrom(SignatureConfig.TINK_1_1_0);
        templateBuilder.mergeFrom(DeterministicAeadConfig.TINK_1_1_0);
        templateBuilder.mergeFrom(StreamingAeadConfig.TINK_1_1_0);
        templateBuilder.setConfigName("TINK_1_1_0");
        RegistryConfig template = (RegistryConfig) templateBuilder.build();

        RegistryConfig.Builder templatesetBuilder = (RegistryConfig.Builder) RegistryConfig.newBuilder();
        templatesetBuilder.mergeFrom(HybridConfig.LATEST);
        templatesetBuilder.mergeFrom(SignatureConfig.LATEST);
        templatesetBuilder.mergeFrom(DeterministicAeadConfig.LATEST);
        templatesetBuilder.mergeFrom(StreamingAeadConfig.LATEST);
        templatesetBuilder.setConfigName("TINK");
        RegistryConfig templateset = (RegistryConfig) templatesetBuilder.build();
    }

}
