/*
 * Collects named constants for the rest of the program into nested interfaces, each a separate
 * namespace that reuses a small set of member names such as FIRST, SECOND, DEFAULT_STYLE and
 * LOG_TAG. The int groups hold literal values that javac copies into the classes that read them at
 * compile time, so changing one means recompiling those readers. The String groups are filled by
 * StringDecoder.decode from pairs of byte arrays when their own interface is first initialized. A
 * member name carries a different number from one group to the next, so a value only has meaning
 * together with its group.
 */
package unnamed;

import java.io.File;

/**
 * Any class that implements PathConstants inherits the top-level fields and the nested group types
 * by simple name, but the members of a group still need the group prefix, e.g. G04.FIRST.
 */
public interface PathConstants {
	/**
	 * Computed by StringDecoder.decode when PathConstants itself is initialized, so it is not a
	 * compile-time constant and cannot serve as a switch case label or annotation value.
	 * Initialization runs FIRST, then DEFAULT_STYLE, then FILE_SEPARATOR; if decode throws, the
	 * interface fails with ExceptionInInitializerError and later accesses get
	 * NoClassDefFoundError.
	 */
	public static final String FIRST = StringDecoder.decode(
			new byte[]{}, new byte[]{} );
	public static final String DEFAULT_STYLE = StringDecoder.decode( new byte[]{},
			new byte[]{} );
	/**
	 * Taken from File.separator at initialization, so it follows the running platform, for example
	 * "/" on Unix-like systems and "\" on Windows, and is read at run time rather than inlined.
	 */
	public static final String FILE_SEPARATOR = File.separator;

	/**
	 * Nested groups are separate interfaces: reading G01.FIRST initializes G01 and runs its decode
	 * calls without initializing the enclosing PathConstants or any sibling group.
	 */
	public static interface G01 {
		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	public static interface G02 {
		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	/**
	 * The int groups begin here; their fields are constant expressions, so reading them triggers
	 * no class initialization, and a changed value reaches a caller only once that caller is
	 * recompiled.
	 */
	public static interface G03 {
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}
	public static interface G04 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}

	/**
	 * Inside groups that declare an int field named cornerRadius, such as G07, the simple name
	 * means that field, because a variable name takes precedence over a type name where both could
	 * apply, so this group must be reached there as PathConstants.cornerRadius.
	 */
	public static interface cornerRadius {
		public static final int FIRST = 1;
	}

	public static interface imageStyle {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}
	/**
	 * Gives the six names it shares with G32, AdSwitch and G34 the same values, and adds
	 * cornerRadius = 9, which leaves 7 and 8 unused.
	 */
	public static interface G07 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 9;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}
	/**
	 * Keeps FIRST to LOG_TAG at 1 to 4 but sets container to 8 and circleMode to 12, which leaves
	 * 5 to 7 and 9 to 11 unused.
	 */
	public static interface G08 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 8;
		public static final int circleMode = 12;
		public static final int LOG_TAG = 4;
	}
	public static interface G09 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 12;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}

	public static interface G10 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 8;
		public static final int FIRST = 1;
		public static final int container = 9;
		public static final int circleMode = 10;
		public static final int LOG_TAG = 4;
	}
	/**
	 * DEFAULT_STYLE is 4 here, not 3 as in G04, and 3 is unused, so a value read for one group
	 * must not be compared with another group's constant of the same name.
	 */
	public static interface G11 {
		public static final int DEFAULT_STYLE = 4;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}

	public static interface G12 {
		public static final int DEFAULT_STYLE = 4;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 9;
		public static final int circleMode = 12;
		public static final int LOG_TAG = 8;
	}

	/**
	 * FIRST = 1, LOG_TAG = 2 and DEFAULT_STYLE = 5 put these names in a different numeric order
	 * than in groups such as G04, where LOG_TAG sits above DEFAULT_STYLE.
	 */
	public static interface layoutListenerAdded {
		public static final int DEFAULT_STYLE = 5;
		@Deprecated
		public static final int SECOND = -1;
		public static final int FIRST = 1;
		public static final int LOG_TAG = 2;
	}
	/**
	 * LOG_TAG (5) sits above DEFAULT_STYLE (4) here, the reverse of groups such as G07, and
	 * cornerRadius takes the largest value, 12.
	 */
	public static interface loadCount {
		public static final int DEFAULT_STYLE = 4;
		public static final int SECOND = 2;
		public static final int cornerRadius = 12;
		public static final int FIRST = 1;
		public static final int container = 8;
		public static final int circleMode = 9;
		public static final int LOG_TAG = 5;
	}

	/**
	 * Sparse values: 1, 6 and 8, with 2 to 5 and 7 unused.
	 */
	public static interface videoMode {
		public static final int DEFAULT_STYLE = 8;
		public static final int SECOND = 6;
		public static final int FIRST = 1;
	}

	public static interface G16 {
		public static final int DEFAULT_STYLE = 4;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}
	public static interface cornerTopLeft {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 7;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}
	/**
	 * Four string members, decoded in declaration order when this group is first touched; LOG_TAG
	 * and the other shared names hold strings here, so the group prefix decides the field's type.
	 */
	public static interface AdStatsReporter {
		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String DEFAULT_STYLE = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String LOG_TAG = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	public static interface G19 {
		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String DEFAULT_STYLE = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}
	public static interface cornerBottomLeft {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int LOG_TAG = 4;
	}

	/**
	 * The only group starting at 0: FIRST = 0 and SECOND = 1, one below the 1 and 2 that G03 and
	 * G36 use for the same names.
	 */
	public static interface G21 {
		public static final int SECOND = 1;
		public static final int FIRST = 0;
	}

	public static interface G22 {
		public static final int FIRST = 1;
	}

	/**
	 * Inside any group that declares a LOG_TAG field, that simple name refers to the field, so
	 * this interface has to be qualified there.
	 */
	public static interface LOG_TAG {
		public static final int FIRST = 1;
	}

	public static interface G24 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int LOG_TAG = 4;
	}
	public static interface G25 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int LOG_TAG = 4;
	}

	public static interface G26 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int LOG_TAG = 4;
	}
	public static interface G27 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}
	public static interface G28 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int LOG_TAG = 4;
	}
	/**
	 * Extends the 1 to 7 run with loadCount = 9, customCorner = 10 and cornerTopLeft = 11, which
	 * leaves 8 unused.
	 */
	public static interface G29 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 7;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int customCorner = 10;
		public static final int loadCount = 9;
		public static final int cornerTopLeft = 11;
		public static final int LOG_TAG = 4;
	}
	public static interface RequestQueue2 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}

	/**
	 * cornerRadius (6) and circleMode (7) trade places compared with cornerTopLeft's group, where
	 * circleMode is 6 and cornerRadius is 7.
	 */
	public static interface imageUrl {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 6;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 7;
		public static final int LOG_TAG = 4;
	}
	
	public static interface G32 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}
	public static interface AdSwitch {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}
	public static interface G34 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int circleMode = 6;
		public static final int LOG_TAG = 4;
	}

	public static interface layoutCounter {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}

	public static interface G36 {
		public static final int SECOND = 2;
		public static final int FIRST = 1;
	}
	public static interface G37 {
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int FIRST = 1;
		public static final int container = 5;
		public static final int LOG_TAG = 4;
	}
	/**
	 * The deprecated members here still hold 3, 5 and 7 and are still compiled into callers that
	 * use them.
	 */
	public static interface G38 {
		public static final int cornerBottomLeft = 11;
		@Deprecated
		public static final int DEFAULT_STYLE = 3;
		public static final int SECOND = 2;
		public static final int cornerRadius = 6;
		public static final int cornerBottomRight = 10;
		public static final int FIRST = 1;
		@Deprecated
		public static final int container = 5;
		/**
		 * Holds the value 5, as the deprecated container above does, so a stored 5 cannot tell the
		 * two apart, and the two names cannot both be case labels in one switch.
		 */
		public static final int circleMode = 5;
		public static final int customCorner = 8;
		@Deprecated
		public static final int loadCount = 7;
		public static final int cornerTopLeft = 9;
		public static final int LOG_TAG = 4;
	}
	/**
	 * FIRST starts at 2 here, and the members cover 2 through 15 without gaps, so 1 is unused; the
	 * member circleMode_ carries a trailing underscore that callers must spell as it stands.
	 */
	public static interface circleMode {
		public static final int cornerBottomLeft = 13;
		public static final int imageUrl = 15;
		@Deprecated
		public static final int DEFAULT_STYLE = 9;
		public static final int cornerTopRight = 14;
		public static final int SECOND = 3;
		@Deprecated
		public static final int cornerRadius = 7;
		public static final int cornerBottomRight = 12;
		public static final int FIRST = 2;
		public static final int container = 5;
		public static final int circleMode_ = 6;
		public static final int customCorner = 10;
		public static final int loadCount = 8;
		public static final int cornerTopLeft = 11;
		public static final int LOG_TAG = 4;
	}

	/**
	 * The largest int group, with values from 1 to 27 and gaps at 3, 9 to 11, 13, 14, 18, 19 and
	 * 24; customCorner_ has the same trailing underscore as circleMode_.
	 */
	public static interface customCorner {
		public static final int cornerBottomLeft = 17;
		public static final int imageUrl = 21;
		public static final int DEFAULT_STYLE = 4;
		public static final int cornerTopRight = 20;
		public static final int SECOND = 2;
		public static final int imageStyle = 23;
		public static final int cornerRadius = 22;
		public static final int cornerBottomRight = 16;
		public static final int FIRST = 1;
		public static final int container = 6;
		public static final int circleMode = 7;
		public static final int customCorner_ = 12;
		public static final int layoutListenerAdded = 25;
		public static final int videoMode = 26;
		public static final int loadCount = 8;
		public static final int layoutCounter = 27;
		public static final int cornerTopLeft = 15;
		public static final int LOG_TAG = 5;
	}

	/**
	 * Begins at FIRST = 3 and SECOND = 5, leaving 1, 2 and 4 unused, and puts circleMode (22) and
	 * cornerBottomLeft (23) well above the rest, which end at 13.
	 */
	public static interface cornerTopRight {
		public static final int cornerBottomLeft = 23;
		public static final int DEFAULT_STYLE = 6;
		public static final int SECOND = 5;
		public static final int cornerRadius = 9;
		public static final int cornerBottomRight = 13;
		public static final int FIRST = 3;
		public static final int container = 8;
		public static final int circleMode = 22;
		public static final int customCorner = 11;
		public static final int loadCount = 10;
		public static final int cornerTopLeft = 12;
		public static final int LOG_TAG = 7;
	}

	/**
	 * Holds 24 decoded strings, the most of any group; they are all computed when G41 is first
	 * initialized, so the first access to any one pays for all of them, and one failing decode
	 * call makes the whole group fail to initialize.
	 */
	public static interface G41 {

		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		/**
		 * Deprecated, but still decoded during initialization like its neighbours, since the
		 * annotation only affects compiler warnings.
		 */
		@Deprecated
		public static final String DEFAULT_STYLE = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String LOG_TAG = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String container = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String circleMode = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerRadius = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String loadCount = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String customCorner = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerTopLeft = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerBottomRight = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerBottomLeft = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerTopRight = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String imageUrl = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String imageStyle = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String layoutListenerAdded = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String videoMode = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String layoutCounter = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		/**
		 * From here on the names are ordinals rather than the shared member names, and no other
		 * group declares them.
		 */
		public static final String NINETEENTH = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String TWENTIETH = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String TWENTY_FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String TWENTY_SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String TWENTY_THIRD = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String TWENTY_FOURTH = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	/**
	 * Has the same two-member string shape as container, G01 and G02, with each value decoded from
	 * its own pair of byte arrays.
	 */
	public static interface G43 {

		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	/**
	 * Inside groups that declare a field named container, the simple name means that field, so
	 * this interface must be written as PathConstants.container there.
	 */
	public static interface container {

		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

	/**
	 * Declares the same eighteen names as the first eighteen in G41, but as separate fields with
	 * their own decode calls, so nothing ties a G44 value to the G41 field of the same name.
	 */
	public static interface G44 {

		public static final String FIRST = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String SECOND = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String DEFAULT_STYLE = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String LOG_TAG = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String container = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String circleMode = StringDecoder.decode( new byte[]{}, new byte[]{} );
		public static final String cornerRadius = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String loadCount = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String customCorner = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerTopLeft = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerBottomRight = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerBottomLeft = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String cornerTopRight = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String imageUrl = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String imageStyle = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		/**
		 * videoMode comes before layoutListenerAdded here, the reverse of G41, which changes only
		 * the order in which the two are decoded during initialization.
		 */
		public static final String videoMode = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String layoutListenerAdded = StringDecoder.decode( new byte[]{},
				new byte[]{} );
		public static final String layoutCounter = StringDecoder.decode( new byte[]{},
				new byte[]{} );
	}

}
