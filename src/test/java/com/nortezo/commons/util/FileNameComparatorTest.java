/*
 * Checks that FileNameComparator orders files by the integer before the first dot of the file
 * name, ignoring directories, and puts non-numeric names after all numbered ones.
 */
package com.nortezo.commons.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class FileNameComparatorTest {

	@Test
	public void orderedByNumberBeforeFirstDot() {
		File[] files = { new File("10.log"), new File("9.log.gz"), new File("dir/2.txt"), new File("9.txt") };
		Arrays.sort(files, new FileNameComparator());
		assertEquals("2.txt", files[0].getName());
		assertEquals("10.log", files[3].getName());
		// Only the part before the first dot counts, so 9.log.gz and 9.txt tie.
		assertEquals(0, new FileNameComparator().compare(new File("9.log.gz"), new File("9.txt")));
		assertEquals(1, new FileNameComparator().compare(new File("a.log"), new File("1.log")));
	}

	@Test
	public void namesWithoutDotOrNumberSortAfterTheNumberedOnes() {
		File[] files = { new File("README"), new File("b.log"), new File("12"), new File("a.log"), new File("3.log") };
		Arrays.sort(files, new FileNameComparator());
		// 12 has no dot yet still counts as 12, and the non-numeric names keep plain name order,
		// with uppercase README first.
		assertEquals("[3.log, 12, README, a.log, b.log]", Arrays.toString(files));
		assertEquals(-1, new FileNameComparator().compare(new File("1.log"), new File("a.log")));
	}
}
