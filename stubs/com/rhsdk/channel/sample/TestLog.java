package com.rhsdk.channel.sample;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RH platform SDK's sample test log: keeps each record so that a run can read them.
 */
public class TestLog {

    public static final List<TestRecord> records = new ArrayList<TestRecord>();

    public static void put(TestRecord record) {
        records.add(record);
    }

    public static class TestRecord {

        public final String name;
        public final String value;

        public TestRecord(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
