package app.crypto;

import app.cipher.CipherKeyTemplate;
import app.keys.KeysetProto;
import app.mac.MacKeyTemplate;
import app.signature.SignatureKeyTemplate;
import app.templates.KeyTemplateSet;

public final class KeyTemplates {

    public static final int KEY_ID_DEFAULT = 0;

    /* builds the template sets for each named version */
    static {
        // TINK_1_0_0 draws only on cipher and signature templates. TINK_1_1_0 and TINK also add
        // the KeyTemplateSet and MacKeyTemplate entries of the same version.
        KeysetProto.Builder templatesBuilder = (KeysetProto.Builder) KeysetProto.newBuilder();
        templatesBuilder.m(CipherKeyTemplate.TINK_1_0_0);
        templatesBuilder.m(SignatureKeyTemplate.TINK_1_0_0);
        templatesBuilder.setName("TINK_1_0_0");
        KeysetProto templates = (KeysetProto) templatesBuilder.j();

        KeysetProto.Builder templateBuilder = (KeysetProto.Builder) KeysetProto.newBuilder();
        templateBuilder.m(CipherKeyTemplate.TINK_1_1_0);
        templateBuilder.m(SignatureKeyTemplate.TINK_1_1_0);
        templateBuilder.m(KeyTemplateSet.TINK_1_1_0);
        templateBuilder.m(MacKeyTemplate.TINK_1_1_0);
        templateBuilder.setName("TINK_1_1_0");
        KeysetProto template = (KeysetProto) templateBuilder.j();

        KeysetProto.Builder templatesetBuilder = (KeysetProto.Builder) KeysetProto.newBuilder();
        templatesetBuilder.m(CipherKeyTemplate.TINK);
        templatesetBuilder.m(SignatureKeyTemplate.TINK);
        templatesetBuilder.m(KeyTemplateSet.TINK);
        templatesetBuilder.m(MacKeyTemplate.TINK);
        templatesetBuilder.setName("TINK");
        KeysetProto templateset = (KeysetProto) templatesetBuilder.j();
    }

}
