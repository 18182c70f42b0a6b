/*
 * Parses a hand-built protobuf encoding into Serving$Rule, writes it back and parses it again.
 * Along the way it checks field values, exact bytes, size, equality, hashing and length-delimited
 * parsing. It also checks the partial message kept when the input is cut short.
 */
package com.google.analytics.containertag.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

public class ServingRuleTest {
    /**
     * Builds 22 bytes in all. Field 1 is a packed list of 5 and 300: tag, length 3, then one and
     * two varint bytes. Field 3 appears twice unpacked, field 10 holds -1 (which int32 encodes in
     * ten bytes), and field 15 holds 42.
     */
    private static byte[] wire() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeTag(1, 2);
        out.writeUInt32NoTag(3);
        out.writeInt32NoTag(5);
        out.writeInt32NoTag(300);
        out.writeInt32(3, 7);
        out.writeInt32(3, 8);
        out.writeInt32(10, -1);
        out.writeInt32(15, 42);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] write(Serving$Rule rule) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        com.google.tagmanager.protobuf.CodedOutputStream out = com.google.tagmanager.protobuf.CodedOutputStream.newInstance(bytes);
        rule.writeTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void ruleRoundTripKeepsPackedUnpackedAndUnknownFields() throws Exception {
        Serving$Rule rule = Serving$Rule.parseFrom(wire());
        assertEquals(Arrays.asList(5, 300), rule.getPositivePredicateList());
        assertEquals(Arrays.asList(7, 8), rule.getAddTagList());
        assertEquals(-1, rule.getRemoveMacroRuleName(0));
        assertEquals(Collections.emptyList(), rule.getNegativePredicateList());

        byte[] written = write(rule);
        assertEquals(written.length, rule.getSerializedSize());
        // Field 1 comes back unpacked: tag byte 8 before 5, then 8 again before 300, whose varint
        // is 0xAC 0x02.
        assertArrayEquals(new byte[]{8, 5, 8, (byte) 0xac, 2}, Arrays.copyOf(written, 5));
        // Field 15 is read by none of the getters used here but is still written, last; its tag
        // 15<<3 is 120.
        assertArrayEquals(new byte[]{120, 42}, Arrays.copyOfRange(written, written.length - 2, written.length));
        Serving$Rule again = Serving$Rule.parseFrom(written);
        assertEquals(rule, again);
        assertEquals(rule.hashCode(), again.hashCode());

        ByteArrayOutputStream delimited = new ByteArrayOutputStream();
        // A single length byte is a valid varint prefix only while the message is under 128 bytes,
        // which holds for these 22.
        delimited.write(written.length);
        delimited.write(written);
        assertEquals(rule, Serving$Rule.parseDelimitedFrom(new ByteArrayInputStream(delimited.toByteArray())));
    }

    @Test
    public void truncatedInputFailsWithThePartReadSoFar() throws Exception {
        byte[] wire = wire();
        try {
            // Dropping the last byte cuts off field 15's value, so parsing fails after the packed
            // list has already been read.
            Serving$Rule.parseFrom(Arrays.copyOf(wire, wire.length - 1));
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertNotNull(e.getUnfinishedMessage());
            assertEquals(Arrays.asList(5, 300), ((Serving$Rule) e.getUnfinishedMessage()).getPositivePredicateList());
        }
    }
}
