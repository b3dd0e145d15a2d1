/*
 * Checks that ResultSetParser reads each column type, by name and by index, into wrapper or PfDate
 * values. It must give null rather than zero for SQL NULL and treat only a zero flag as false. An
 * H2 in-memory database holds one filled row and one all-null row for the whole class, and each
 * test gets a fresh query positioned on the filled row.
 */
package com.nortezo.commons.sql;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nortezo.commons.math.PfDate;
import com.nortezo.commons.math.PfDateTime;

public class ResultSetParserTest {

	/**
	 * Static so the in-memory database, which lives only while a connection is open, lasts across
	 * tests.
	 */
	private static Connection _connection;
	private ResultSet _rs;

	@BeforeClass
	public static void openDatabase() throws Exception {
		// A named in-memory database keeps its tables for as long as this connection stays open.
		_connection = DriverManager.getConnection("jdbc:h2:mem:parser");
		Statement statement = _connection.createStatement();
		statement.execute("CREATE TABLE ROWS_READ (ID INT, AMOUNT DECIMAL(10,2), COUNTER BIGINT, RATE REAL,"
				+ " ON_DAY DATE, STAMP TIMESTAMP, FLAG VARCHAR(5), LABEL VARCHAR(20))");
		PreparedStatement insert = _connection.prepareStatement("INSERT INTO ROWS_READ VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
		// One value per column; 9000000000 is beyond int range, so getLong must read a real long.
		Object[] row = { 1, new BigDecimal("12.5"), 9000000000L, 0.5f, java.sql.Date.valueOf("2024-05-17"),
				Timestamp.valueOf("2024-05-17 10:20:30"), "0", "first" };
		for (int i = 0; i < row.length; i++) {
			insert.setObject(i + 1, row[i]);
		}
		insert.execute();
		// The second row is all NULL, so every reader's null path can be tested.
		for (int i = 0; i < row.length; i++) {
			insert.setObject(i + 1, null);
		}
		insert.execute();
	}

	@AfterClass
	public static void closeDatabase() throws Exception {
		_connection.close();
	}

	@Before
	public void query() throws Exception {
		_rs = _connection.createStatement().executeQuery(
				"SELECT ID, AMOUNT, COUNTER, RATE, ON_DAY, STAMP, FLAG, LABEL FROM ROWS_READ ORDER BY ID NULLS LAST");
		assertTrue(_rs.next());
	}

	@Test
	public void typedReads() throws Exception {
		assertEquals(Integer.valueOf(1), ResultSetParser.getInteger(_rs, "ID"));
		// A DECIMAL column read as Double gives 12.5.
		assertEquals(Double.valueOf(12.5), ResultSetParser.getDouble(_rs, "AMOUNT"));
		assertEquals(Long.valueOf(9000000000L), ResultSetParser.getLong(_rs, "COUNTER"));
		assertEquals(Float.valueOf(0.5f), ResultSetParser.getFloat(_rs, "RATE"));
		assertEquals(new PfDate(2024, 5, 17), ResultSetParser.getPfDate(_rs, "ON_DAY"));
		assertEquals(new PfDateTime(Timestamp.valueOf("2024-05-17 10:20:30")), ResultSetParser.getPfDateTime(_rs, "STAMP"));
		// FLAG holds the text 0, which reads as false.
		assertEquals(Boolean.FALSE, ResultSetParser.getBoolean(_rs, "FLAG"));
		assertEquals("first", ResultSetParser.getString(_rs, "LABEL"));

		assertEquals(Integer.valueOf(1), ResultSetParser.getInteger(_rs, 1));
		assertEquals(Double.valueOf(12.5), ResultSetParser.getDouble(_rs, 2));
		assertEquals(Long.valueOf(9000000000L), ResultSetParser.getLong(_rs, 3));
		assertEquals(Float.valueOf(0.5f), ResultSetParser.getFloat(_rs, 4));
		assertEquals(new PfDate(2024, 5, 17), ResultSetParser.getPfDate(_rs, 5));
		assertEquals(new PfDateTime(Timestamp.valueOf("2024-05-17 10:20:30")), ResultSetParser.getPfDateTime(_rs, 6));
		assertEquals(Boolean.FALSE, ResultSetParser.getBoolean(_rs, 7));
		assertEquals("first", ResultSetParser.getString(_rs, 8));
		// getObject returns the driver's BigDecimal; its scale of 2 from DECIMAL(10,2) must match,
		// because BigDecimal.equals compares scale.
		assertEquals(new BigDecimal("12.50"), ResultSetParser.getObject(_rs, 2));
	}

	@Test
	public void sqlNullGivesNullAndNotZero() throws Exception {
		// Moves to the all-null row.
		assertTrue(_rs.next());
		assertNull(ResultSetParser.getInteger(_rs, "ID"));
		assertNull(ResultSetParser.getDouble(_rs, "AMOUNT"));
		assertNull(ResultSetParser.getLong(_rs, "COUNTER"));
		assertNull(ResultSetParser.getFloat(_rs, "RATE"));
		assertNull(ResultSetParser.getPfDate(_rs, "ON_DAY"));
		assertNull(ResultSetParser.getPfDateTime(_rs, "STAMP"));
		assertNull(ResultSetParser.getBoolean(_rs, "FLAG"));
		assertNull(ResultSetParser.getString(_rs, "LABEL"));

		assertNull(ResultSetParser.getInteger(_rs, 1));
		assertNull(ResultSetParser.getDouble(_rs, 2));
		assertNull(ResultSetParser.getLong(_rs, 3));
		assertNull(ResultSetParser.getFloat(_rs, 4));
		assertNull(ResultSetParser.getPfDate(_rs, 5));
		assertNull(ResultSetParser.getPfDateTime(_rs, 6));
		assertNull(ResultSetParser.getBoolean(_rs, 7));
		// getObject on a NULL text column gives null too.
		assertNull(ResultSetParser.getObject(_rs, 8));
	}

	@Test
	public void onlyZeroIsFalse() throws Exception {
		// The casts make the driver return two text columns and an integer column without needing
		// a table.
		PreparedStatement select = _connection.prepareStatement("SELECT CAST(? AS VARCHAR), CAST(? AS VARCHAR), CAST(? AS INT)");
		select.setString(1, "N");
		select.setString(2, "false");
		select.setInt(3, 1);
		ResultSet rs = select.executeQuery();
		assertTrue(rs.next());
		assertEquals(Boolean.TRUE, ResultSetParser.getBoolean(rs, 1));
		assertEquals(Boolean.TRUE, ResultSetParser.getBoolean(rs, 2));
		// N, false and 1 all read as true; only a zero value gives false.
		assertEquals(Boolean.TRUE, ResultSetParser.getBoolean(rs, 3));
	}
}
