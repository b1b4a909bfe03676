/*
 * Holds named String values grouped by topic, each computed once by passing two byte arrays to
 * StringDecoder.decode, plus one group of int state codes written as literals. Every field is
 * implicitly public, static and final, so callers read the values directly and nothing can
 * reassign them. Each nested interface is its own type with its own initialization, so the decode
 * calls for a group run together the first time any field of that group is read. Reading a nested
 * group does not initialize StringTable2 itself or any other group. There are no methods and no
 * required call order.
 */
package unnamed;

/**
 * Tables of string constants; string values are decoded at runtime.
 */
public interface StringTable2 {

    /**
     * Belongs to the outer interface, so it is decoded only when StringTable2 itself is
     * initialized, for example by the first read of this field. Reading fields of the nested
     * groups does not trigger it. A class that implements StringTable2 can name this field without
     * qualification, but creating that class does not initialize the interface, because the
     * interface declares no default methods.
     */
    String ownerKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * The four values come from a method call rather than a literal, so they are not compile-time
     * constants. Callers read them from the field at run time instead of having them copied in at
     * compile time. That means a change to the decode arguments takes effect without recompiling
     * callers. It also means these strings cannot be used as switch case labels or annotation
     * values.
     */
    interface ErrorMessages {
        /**
         * Fields in a group are assigned in textual order, so ERROR_MESSAGE_1 is decoded before
         * ERROR_MESSAGE_2. If any decode call throws, the later fields in the group are never
         * assigned. The first read of the group then fails with ExceptionInInitializerError, and
         * every later read fails with NoClassDefFoundError.
         */
        String ERROR_MESSAGE_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String ERROR_MESSAGE_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String ERROR_MESSAGE_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String ERROR_MESSAGE_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Eight keys. Since they are computed at run time, the language does not intern them the way
     * it interns literals. Compare them with equals: a == test against a literal with the same
     * text is not guaranteed to be true.
     */
    interface ConfigKeys {
        /**
         * Each initializer builds two new arrays for its own decode call, so no two fields share
         * argument storage. Editing one field's arrays cannot change another field's value.
         */
        String CONFIG_KEY_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String CONFIG_KEY_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Three keys. They follow the same lazy rule as every other group: all three are decoded
     * together on the first read of any of them, and never again in that class loader.
     */
    interface ResourceKeys {
        /**
         * Decoded first in this group. Like every String field here, it holds whatever decode
         * returns for its two arrays, so its text can only be learned by running the code.
         */
        String RESOURCE_KEY_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String RESOURCE_KEY_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String RESOURCE_KEY_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * All five messages are decoded as soon as any one is first read, whether or not the others
     * are ever used. The group cannot decode lazily per field, because interface initialization
     * covers the whole type at once.
     */
    interface LogMessages {
        String LOG_MESSAGE_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String LOG_MESSAGE_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String LOG_MESSAGE_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String LOG_MESSAGE_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Last assignment in the group. Code in the same class loader sees all five LOG_MESSAGE
         * fields assigned once any read of the group completes normally.
         */
        String LOG_MESSAGE_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Four path values. Because they are not constant expressions, concatenating them with other
     * strings happens at run time in the caller, never at compile time.
     */
    interface UrlPaths {
        String URL_PATH_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String URL_PATH_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String URL_PATH_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String URL_PATH_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Four keys. Changing the byte arrays given to decode for any of them changes the string that
     * every reader sees after the next class load. Values stored earlier under the old text are
     * then no longer found under the new one.
     */
    interface PreferenceKeys {
        String PREFERENCE_KEY_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String PREFERENCE_KEY_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String PREFERENCE_KEY_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String PREFERENCE_KEY_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * The only group built from int literals, so all six are compile-time constants. The compiler
     * copies them into each use site, and reading one does not initialize this interface. Editing
     * a value therefore requires recompiling every class that uses it. Unlike the string groups,
     * these can serve as switch case labels.
     */
    interface StatusCodes {
        /**
         * The numbers are declared out of order but cover 0 to 5 with no gaps or repeats: IDLE 0,
         * LOADING 1, ERROR 2, PAUSED 3, CANCELLED 4, DONE 5. For example, a lookup array of length
         * 6 indexed by state has one slot per code.
         */
        int STATE_ERROR = 2;
        int STATE_LOADING = 1;
        int STATE_IDLE = 0;
        /**
         * With 4 and 5 taken by CANCELLED and DONE, a new state needs 6 to keep the codes distinct
         * and contiguous. Reusing an existing number would make two states indistinguishable to
         * any comparison or switch.
         */
        int STATE_CANCELLED = 4;
        int STATE_DONE = 5;
        int STATE_PAUSED = 3;
    }

    /**
     * Sixteen names. Annotation attributes such as column names must be constant expressions, so
     * these fields cannot be used inside annotations. They can only be passed to code at run time.
     */
    interface DatabaseColumns {
        /**
         * First of the sixteen decoded when the group initializes. The JVM serializes class
         * initialization, so concurrent first readers wait and see a single decode per field.
         */
        String DATABASE_COLUMN_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String DATABASE_COLUMN_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Last field of the group. A failure in any earlier decode call leaves this field and the
         * rest of the group unusable for the life of the class loader.
         */
        String DATABASE_COLUMN_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * The largest group, with 139 fields. The first read of any one of them runs all 139 decode
     * calls and allocates 278 arrays, once per class loader. Code that needs a single field still
     * pays for the whole group on first access.
     */
    interface ApiFieldNames {
        /**
         * Decoded first. A caller that reads only API_FIELD_139 still waits for this call and the
         * 137 in between to finish.
         */
        String API_FIELD_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_19 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_20 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_21 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_23 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_24 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_25 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_26 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_27 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_28 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_29 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_30 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_31 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_32 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_33 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_34 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_35 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_36 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_37 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_38 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_39 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_40 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_41 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_42 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_43 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_44 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_45 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_46 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_47 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_48 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_49 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_50 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_51 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_52 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_53 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_54 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_55 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_56 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_57 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Each field costs the same fixed shape: two fresh arrays and one decode call. Inserting a
         * field anywhere in this list does not change the values of its neighbors.
         */
        String API_FIELD_58 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_59 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_60 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_61 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_62 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_63 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_64 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_65 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_66 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_67 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_68 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_69 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_70 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_71 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_72 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_73 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_74 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_75 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_76 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_77 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_78 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_79 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_80 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_81 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_82 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_83 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_84 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_85 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_86 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_87 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_88 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_89 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_90 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_91 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_92 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_93 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_94 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_95 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_96 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_97 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_98 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_99 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_100 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_101 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_102 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_103 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_104 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_105 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_106 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_107 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_108 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_109 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_110 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_111 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_112 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_113 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_114 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_115 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_116 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_117 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_118 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_119 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_120 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_121 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_122 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_123 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_124 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_125 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_126 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_127 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_128 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_129 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_130 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_131 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_132 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_133 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_134 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_135 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_136 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_137 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String API_FIELD_138 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Final assignment of the group. An exception from this call still fails the whole group,
         * even though the first 138 fields were already assigned.
         */
        String API_FIELD_139 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Twenty-seven values. As with every String group, a read returns the same String instance
     * each time, since the field is final and assigned only once.
     */
    interface MimeTypes {
        /**
         * First MIME value. Its text comes only from decode's result for these arguments, so
         * searching the source for a literal will not find where it is used.
         */
        String MIME_TYPE_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_19 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_20 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_21 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_23 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_24 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_25 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String MIME_TYPE_26 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Last of the 27. Numbering runs 1 to 27 with no gaps, so a field's suffix matches its
         * position in the list.
         */
        String MIME_TYPE_27 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Twenty-five names. They are decoded together on the first read of any of them and are
     * independent of the UrlPaths and MimeTypes groups, which initialize separately.
     */
    interface HeaderNames {
        /**
         * First header name. Because this group is not a compile-time constant pool, reflection
         * and ordinary field reads both observe the decoded value only after initialization
         * completes.
         */
        String HEADER_NAME_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_19 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_20 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_21 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_23 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String HEADER_NAME_24 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        /**
         * Last field in the file. After this group, no further initialization runs for
         * HeaderNames, and a later read never calls decode again.
         */
        String HEADER_NAME_25 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

}
