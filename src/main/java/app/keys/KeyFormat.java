package app.keys;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

/** Key format: a key size and the key parameters. */
public final class KeyFormat
        extends GeneratedMessageLite<KeyFormat, KeyFormat.KeyFormatBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Private, so instances come only from parsing, from the builder, or from the
     * NEW_MUTABLE_INSTANCE request in dynamicMethod.
     */
    private KeyFormat() {}

    public static KeyFormat parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Uses DEFAULT_INSTANCE as the prototype for the parsed message; malformed bytes surface
        // as InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * An int field is 0 when it is absent from the parsed data.
     */
    private int keySize_;
    /**
     * size of the key
     */
    public int getKeySize() {
        return keySize_;
    }

    public static final int PARAMS_FIELD_NUMBER = 2;
    private AesCmacParams params_;
    /**
     * key parameters, or the default instance when unset
     */
    public AesCmacParams getParams() {
        // Never returns null, so callers cannot tell an unset params field from an explicitly
        // empty one through this getter.
        return params_ == null ? AesCmacParams.getDefaultInstance() : params_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf lite runtime calls this to create instances, builders, schema info and the
        // parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyFormat();
            }
            case NEW_BUILDER: {
                return new KeyFormatBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // These strings must match the private field names exactly, because the runtime
                // locates keySize_ and params_ by name.
                Object[] objects = new Object[] {
                        "keySize_",
                        "params_",
                };
                String info =
                        "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: if two threads both read null, the second rereads PARSER
                // inside the lock, finds the first one's parser, and no second parser is created.
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<KeyFormat>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // The memoized initialization state is fixed at 1, so the matching set request at
                // SET_MEMOIZED_IS_INITIALIZED stores nothing.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached by any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }


    private static final KeyFormat DEFAULT_INSTANCE;
    static {
        KeyFormat defaultInstance = new KeyFormat();
        // Registration runs once, during class initialization, before any parse or builder call
        // can use the default instance.
        registerDefaultInstance(KeyFormat.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * Builder for {@link KeyFormat}.
     */
    public static final class KeyFormatBuilder extends
            GeneratedMessageLite.Builder<KeyFormat, KeyFormatBuilder> implements
            MessageLiteOrBuilder {
        private KeyFormatBuilder() {
            // Each builder starts from the shared default instance.
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Volatile so a parser published inside the lock in GET_PARSER is visible to threads that read
     * it without locking.
     */
    private static volatile Parser<KeyFormat> PARSER;

}
