/*
 * Holds a message of ten repeated int32 fields, from positivePredicate_ to removeMacroRuleName_,
 * plus any bytes the parser did not recognise, and converts it to and from the protocol buffer
 * wire format. The stream constructor reads tags until end of input and accepts each field as
 * single varints or as packed runs. It collects the values into growable lists and freezes them in
 * its finally block. Every static parseFrom variant delegates to PARSER. getSerializedSize
 * computes and caches the encoded length. writeTo emits each value unpacked under its field
 * number, followed by the raw unknown bytes. hashCode and isInitialized also cache their results.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.ByteString$Output;
import com.google.tagmanager.protobuf.CodedInputStream;
import com.google.tagmanager.protobuf.CodedOutputStream;
import com.google.tagmanager.protobuf.ExtensionRegistryLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite$Builder;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.tagmanager.protobuf.MutableMessageLite;
import com.google.tagmanager.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exposes the ten lists read-only: each accessor returns a stored list or one element of it, and
 * after construction no method here reassigns an instance field except the memoized caches.
 */
public final class Serving$Rule
  extends GeneratedMessageLite
  implements Serving$RuleOrBuilder
{
  /**
   * Field numbers form the wire tags as (number << 3) | wire type, so field 7 arrives as 56 when
   * it is a single varint and as 58 when it is a packed run; writeTo passes these same numbers.
   */
  public static final int ADD_MACRO_FIELD_NUMBER = 7;
  public static final int ADD_MACRO_RULE_NAME_FIELD_NUMBER = 9;
  public static final int ADD_TAG_FIELD_NUMBER = 3;
  public static final int ADD_TAG_RULE_NAME_FIELD_NUMBER = 5;
  public static final int NEGATIVE_PREDICATE_FIELD_NUMBER = 2;
  /**
   * Every static parse method and getParserForType go through this object, and it is not final, so
   * assigning a different parser changes all of those paths at once.
   */
  public static Parser<Serving$Rule> PARSER = new y();
  public static final int POSITIVE_PREDICATE_FIELD_NUMBER = 1;
  public static final int REMOVE_MACRO_FIELD_NUMBER = 8;
  public static final int REMOVE_MACRO_RULE_NAME_FIELD_NUMBER = 10;
  public static final int REMOVE_TAG_FIELD_NUMBER = 4;
  public static final int REMOVE_TAG_RULE_NAME_FIELD_NUMBER = 6;
  /**
   * Built in the static block with all ten lists empty and unknownFields empty; getDefaultInstance
   * and getDefaultInstanceForType return this single shared object.
   */
  private static final Serving$Rule defaultInstance;
  /**
   * Filled on the first call to internalMutableDefault and then returned as is; volatile so other
   * threads see the stored reference.
   */
  private static volatile MutableMessageLite mutableDefault = null;
  private static final long serialVersionUID = 0L;
  List<Integer> addMacroRuleName_;
  List<Integer> addMacro_;
  List<Integer> addTagRuleName_;
  List<Integer> addTag_;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized is the only method that
   * writes it.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize stores its result here, and writeTo calls it
   * before writing.
   */
  private int memoizedSerializedSize = -1;
  List<Integer> negativePredicate_;
  List<Integer> positivePredicate_;
  List<Integer> removeMacroRuleName_;
  List<Integer> removeMacro_;
  List<Integer> removeTagRuleName_;
  List<Integer> removeTag_;
  /**
   * Raw bytes of fields the parser did not recognise, kept so that writeTo can write them back;
   * they are added into both the serialized size and the hash.
   */
  final ByteString unknownFields;
  
  static
  {
    // The boolean constructor sets only unknownFields, so initFields must run afterwards to give
    // the lists their empty values.
    Serving$Rule localRule = new Serving$Rule(true);
    defaultInstance = localRule;
    localRule.initFields();
  }
  
  private Serving$Rule(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Runs first so that a field absent from the input stays an empty list rather than null.
    initFields();
    // one bit per repeated field whose list has already been replaced by a mutable one
    int mutableBitField = 0;
    // parseUnknownField re-encodes unrecognised fields into this in-memory buffer, and the finally
    // block turns it into unknownFields.
    ByteString$Output localOutput = ByteString.newOutput();
    CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
    try
    {
      boolean done = false;
      while (!done)
      {
        // readTag returns 0 once the input is exhausted, which the first case treats as the end of
        // the message.
        int tag = paramCodedInputStream.readTag();
        // even tags carry a single varint, odd tags a packed length-delimited run
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Field 1 with wire type 0 gives tag 8. The first value swaps the shared empty list for an
        // ArrayList and sets bit 0x1, so later values, single or packed, append to the same list.
        case 8:
          if ((mutableBitField & 0x1) != 1)
          {
            positivePredicate_ = new ArrayList<Integer>();
            mutableBitField |= 0x1;
          }
          positivePredicate_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 10:
        {
          // A packed run begins with its byte length, and pushLimit stops readInt32 at the end of
          // the run. For example, a length of 3 holding 5 (one byte) and 300 (two bytes) adds two
          // values. A zero-length run never replaces the list, so the field stays empty.
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x1) != 1) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            positivePredicate_ = new ArrayList<Integer>();
            mutableBitField |= 0x1;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            positivePredicate_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          // Restores the outer limit so that reading carries on after the run; skipping this would
          // cut the rest of the message short.
          paramCodedInputStream.popLimit(limit);
          break;
        }
        // Field 2, tag 16 or packed tag 18, follows the same pattern with bit 0x2.
        case 16:
          if ((mutableBitField & 0x2) != 2)
          {
            negativePredicate_ = new ArrayList<Integer>();
            mutableBitField |= 0x2;
          }
          negativePredicate_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 18:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x2) != 2) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            negativePredicate_ = new ArrayList<Integer>();
            mutableBitField |= 0x2;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            negativePredicate_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        // Field 3 uses bit 0x4; each case must check and set the bit of its own field, or a second
        // occurrence would discard the values collected earlier.
        case 24:
          if ((mutableBitField & 0x4) != 4)
          {
            addTag_ = new ArrayList<Integer>();
            mutableBitField |= 0x4;
          }
          addTag_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 26:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x4) != 4) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            addTag_ = new ArrayList<Integer>();
            mutableBitField |= 0x4;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            addTag_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 32:
          if ((mutableBitField & 0x8) != 8)
          {
            removeTag_ = new ArrayList<Integer>();
            mutableBitField |= 0x8;
          }
          removeTag_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 34:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x8) != 8) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            removeTag_ = new ArrayList<Integer>();
            mutableBitField |= 0x8;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            removeTag_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 40:
          // The masked bit is compared with its own decimal value, 0x10 with 16, so the test holds
          // until bit 4 has been set.
          if ((mutableBitField & 0x10) != 16)
          {
            addTagRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x10;
          }
          addTagRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 42:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x10) != 16) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            addTagRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x10;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            addTagRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 48:
          if ((mutableBitField & 0x20) != 32)
          {
            removeTagRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x20;
          }
          removeTagRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 50:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x20) != 32) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            removeTagRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x20;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            removeTagRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        // Fields 7 to 10 continue the pattern with bits 0x40, 0x80, 0x100 and 0x200, giving ten
        // bits for ten fields.
        case 56:
          if ((mutableBitField & 0x40) != 64)
          {
            addMacro_ = new ArrayList<Integer>();
            mutableBitField |= 0x40;
          }
          addMacro_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 58:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x40) != 64) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            addMacro_ = new ArrayList<Integer>();
            mutableBitField |= 0x40;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            addMacro_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 64:
          if ((mutableBitField & 0x80) != 128)
          {
            removeMacro_ = new ArrayList<Integer>();
            mutableBitField |= 0x80;
          }
          removeMacro_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 66:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x80) != 128) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            removeMacro_ = new ArrayList<Integer>();
            mutableBitField |= 0x80;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            removeMacro_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 72:
          if ((mutableBitField & 0x100) != 256)
          {
            addMacroRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x100;
          }
          addMacroRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 74:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x100) != 256) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            addMacroRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x100;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            addMacroRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        case 80:
          if ((mutableBitField & 0x200) != 512)
          {
            removeMacroRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x200;
          }
          removeMacroRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 82:
        {
          int limit = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutableBitField & 0x200) != 512) && (paramCodedInputStream.getBytesUntilLimit() > 0))
          {
            removeMacroRuleName_ = new ArrayList<Integer>();
            mutableBitField |= 0x200;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0) {
            removeMacroRuleName_.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          }
          paramCodedInputStream.popLimit(limit);
          break;
        }
        // Unknown tags are copied into localCodedOutputStream; a false return, which the library
        // gives for an end-group tag, stops the loop.
        default:
          if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches this partly filled message to the exception; the finally block still runs before
      // it propagates, so the attached lists are already wrapped.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the same
      // message and the partial result.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Only lists this constructor replaced are wrapped unmodifiable; untouched ones are still
      // the empty lists from initFields.
      if ((mutableBitField & 0x1) == 1) {
        positivePredicate_ = Collections.unmodifiableList(positivePredicate_);
      }
      if ((mutableBitField & 0x2) == 2) {
        negativePredicate_ = Collections.unmodifiableList(negativePredicate_);
      }
      if ((mutableBitField & 0x4) == 4) {
        addTag_ = Collections.unmodifiableList(addTag_);
      }
      if ((mutableBitField & 0x8) == 8) {
        removeTag_ = Collections.unmodifiableList(removeTag_);
      }
      if ((mutableBitField & 0x10) == 16) {
        addTagRuleName_ = Collections.unmodifiableList(addTagRuleName_);
      }
      if ((mutableBitField & 0x20) == 32) {
        removeTagRuleName_ = Collections.unmodifiableList(removeTagRuleName_);
      }
      if ((mutableBitField & 0x40) == 64) {
        addMacro_ = Collections.unmodifiableList(addMacro_);
      }
      if ((mutableBitField & 0x80) == 128) {
        removeMacro_ = Collections.unmodifiableList(removeMacro_);
      }
      if ((mutableBitField & 0x100) == 256) {
        addMacroRuleName_ = Collections.unmodifiableList(addMacroRuleName_);
      }
      if ((mutableBitField & 0x200) == 512) {
        removeMacroRuleName_ = Collections.unmodifiableList(removeMacroRuleName_);
      }
      try
      {
        // Flushing moves buffered unknown-field bytes into localOutput before the snapshot; a
        // flush error is ignored, and the inner finally still captures whatever bytes reached
        // localOutput.
        localCodedOutputStream.flush();
      }
      catch (IOException localIOException) {}
      finally
      {
        unknownFields = localOutput.toByteString();
      }
      // Called last, after every list is wrapped and unknownFields is set.
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Takes the unknown bytes from the builder; this constructor does not call initFields, so it
   * sets none of the ten list fields itself.
   */
  private Serving$Rule(GeneratedMessageLite$Builder paramBuilder)
  {
    super(paramBuilder);
    unknownFields = paramBuilder.getUnknownFields();
  }
  
  /**
   * The parameter is unused; the flag only gives this constructor a distinct signature, and the
   * static block is its only caller here.
   */
  private Serving$Rule(boolean paramBoolean)
  {
    unknownFields = ByteString.EMPTY;
  }
  
  public static Serving$Rule getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Each field gets Collections.emptyList, which has size 0 and rejects add, so the parser always
   * replaces it before adding anything.
   */
  private void initFields()
  {
    positivePredicate_ = Collections.emptyList();
    negativePredicate_ = Collections.emptyList();
    addTag_ = Collections.emptyList();
    removeTag_ = Collections.emptyList();
    addTagRuleName_ = Collections.emptyList();
    removeTagRuleName_ = Collections.emptyList();
    addMacro_ = Collections.emptyList();
    removeMacro_ = Collections.emptyList();
    addMacroRuleName_ = Collections.emptyList();
    removeMacroRuleName_ = Collections.emptyList();
  }
  
  public static Serving$Rule$Builder newBuilder()
  {
    return Serving$Rule$Builder.create();
  }
  
  /**
   * Returns a fresh builder whose contents have been merged from paramRule through mergeFrom.
   */
  public static Serving$Rule$Builder newBuilder(Serving$Rule paramRule)
  {
    return newBuilder().mergeFrom(paramRule);
  }
  
  /**
   * Delimited input starts with a varint byte count, so several messages can be read in turn from
   * one stream.
   */
  public static Serving$Rule parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static Serving$Rule parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static Serving$Rule parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }
  
  public static Serving$Rule parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static Serving$Rule parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static Serving$Rule parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static Serving$Rule parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }
  
  public static Serving$Rule parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Parses the whole array as one message; trailing bytes that do not form valid fields make
   * PARSER throw InvalidProtocolBufferException.
   */
  public static Serving$Rule parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static Serving$Rule parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  /**
   * Same object is equal at once; any other type falls back to the superclass. Two rules are
   * compared list by list in field order, where List.equals needs the same values in the same
   * order, and the && chain stops at the first mismatch.
   */
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof Serving$Rule)) {
      return super.equals(paramObject);
    }
    Serving$Rule localRule = (Serving$Rule)paramObject;
    boolean result = getPositivePredicateList().equals(localRule.getPositivePredicateList());
    result = result && getNegativePredicateList().equals(localRule.getNegativePredicateList());
    result = result && getAddTagList().equals(localRule.getAddTagList());
    result = result && getRemoveTagList().equals(localRule.getRemoveTagList());
    result = result && getAddTagRuleNameList().equals(localRule.getAddTagRuleNameList());
    result = result && getRemoveTagRuleNameList().equals(localRule.getRemoveTagRuleNameList());
    result = result && getAddMacroList().equals(localRule.getAddMacroList());
    result = result && getRemoveMacroList().equals(localRule.getRemoveMacroList());
    result = result && getAddMacroRuleNameList().equals(localRule.getAddMacroRuleNameList());
    result = result && getRemoveMacroRuleNameList().equals(localRule.getRemoveMacroRuleNameList());
    return result;
  }
  
  /**
   * paramInt must lie in [0, getAddMacroCount()), or List.get throws IndexOutOfBoundsException;
   * the boxed value is unboxed to int.
   */
  @Override
  public final int getAddMacro(int paramInt)
  {
    return addMacro_.get(paramInt).intValue();
  }
  
  @Override
  public final int getAddMacroCount()
  {
    return addMacro_.size();
  }
  
  /**
   * Returns the stored list itself rather than a copy; after stream parsing it is an unmodifiable
   * list, so add or remove on it throws.
   */
  @Override
  public final List<Integer> getAddMacroList()
  {
    return addMacro_;
  }
  
  @Override
  public final int getAddMacroRuleName(int paramInt)
  {
    return addMacroRuleName_.get(paramInt).intValue();
  }
  
  @Override
  public final int getAddMacroRuleNameCount()
  {
    return addMacroRuleName_.size();
  }
  
  @Override
  public final List<Integer> getAddMacroRuleNameList()
  {
    return addMacroRuleName_;
  }
  
  @Override
  public final int getAddTag(int paramInt)
  {
    return addTag_.get(paramInt).intValue();
  }
  
  @Override
  public final int getAddTagCount()
  {
    return addTag_.size();
  }
  
  @Override
  public final List<Integer> getAddTagList()
  {
    return addTag_;
  }
  
  @Override
  public final int getAddTagRuleName(int paramInt)
  {
    return addTagRuleName_.get(paramInt).intValue();
  }
  
  @Override
  public final int getAddTagRuleNameCount()
  {
    return addTagRuleName_.size();
  }
  
  @Override
  public final List<Integer> getAddTagRuleNameList()
  {
    return addTagRuleName_;
  }
  
  @Override
  public final Serving$Rule getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final int getNegativePredicate(int paramInt)
  {
    return negativePredicate_.get(paramInt).intValue();
  }
  
  @Override
  public final int getNegativePredicateCount()
  {
    return negativePredicate_.size();
  }
  
  @Override
  public final List<Integer> getNegativePredicateList()
  {
    return negativePredicate_;
  }
  
  @Override
  public final Parser<Serving$Rule> getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public final int getPositivePredicate(int paramInt)
  {
    return positivePredicate_.get(paramInt).intValue();
  }
  
  @Override
  public final int getPositivePredicateCount()
  {
    return positivePredicate_.size();
  }
  
  @Override
  public final List<Integer> getPositivePredicateList()
  {
    return positivePredicate_;
  }
  
  @Override
  public final int getRemoveMacro(int paramInt)
  {
    return removeMacro_.get(paramInt).intValue();
  }
  
  @Override
  public final int getRemoveMacroCount()
  {
    return removeMacro_.size();
  }
  
  @Override
  public final List<Integer> getRemoveMacroList()
  {
    return removeMacro_;
  }
  
  @Override
  public final int getRemoveMacroRuleName(int paramInt)
  {
    return removeMacroRuleName_.get(paramInt).intValue();
  }
  
  @Override
  public final int getRemoveMacroRuleNameCount()
  {
    return removeMacroRuleName_.size();
  }
  
  @Override
  public final List<Integer> getRemoveMacroRuleNameList()
  {
    return removeMacroRuleName_;
  }
  
  @Override
  public final int getRemoveTag(int paramInt)
  {
    return removeTag_.get(paramInt).intValue();
  }
  
  @Override
  public final int getRemoveTagCount()
  {
    return removeTag_.size();
  }
  
  @Override
  public final List<Integer> getRemoveTagList()
  {
    return removeTag_;
  }
  
  @Override
  public final int getRemoveTagRuleName(int paramInt)
  {
    return removeTagRuleName_.get(paramInt).intValue();
  }
  
  @Override
  public final int getRemoveTagRuleNameCount()
  {
    return removeTagRuleName_.size();
  }
  
  @Override
  public final List<Integer> getRemoveTagRuleNameList()
  {
    return removeTagRuleName_;
  }
  
  /**
   * Sums, for each field, the varint bytes of every value plus one tag byte per value, then adds
   * the unknown bytes. The total is stored in memoizedSerializedSize, and -1 there means it has
   * not been computed yet.
   */
  @Override
  public final int getSerializedSize()
  {
    int m = this.memoizedSerializedSize;
    if (m != -1) {
      return m;
    }
    m = 0;
    int i = 0;
    // computeInt32SizeNoTag gives 1 byte for 0 to 127, 2 bytes for 300, and 10 bytes for any
    // negative value, since int32 negatives are sign-extended to 64 bits.
    for (int i1 = 0; i1 < positivePredicate_.size(); i1++) {
      i += CodedOutputStream.computeInt32SizeNoTag(positivePredicate_.get(i1).intValue());
    }
    // Tags 8 to 80 for fields 1 to 10 are all below 128, so each tag is one varint byte. For
    // example, positivePredicate_ [5, 300] costs 1 + 2 + 2 = 5 bytes.
    m += i + getPositivePredicateList().size() * 1;
    i = 0;
    for (int i2 = 0; i2 < negativePredicate_.size(); i2++) {
      i += CodedOutputStream.computeInt32SizeNoTag(negativePredicate_.get(i2).intValue());
    }
    m += i + getNegativePredicateList().size() * 1;
    i = 0;
    for (int i3 = 0; i3 < addTag_.size(); i3++) {
      i += CodedOutputStream.computeInt32SizeNoTag(addTag_.get(i3).intValue());
    }
    m += i + getAddTagList().size() * 1;
    i = 0;
    for (int i4 = 0; i4 < removeTag_.size(); i4++) {
      i += CodedOutputStream.computeInt32SizeNoTag(removeTag_.get(i4).intValue());
    }
    m += i + getRemoveTagList().size() * 1;
    i = 0;
    for (int i5 = 0; i5 < addTagRuleName_.size(); i5++) {
      i += CodedOutputStream.computeInt32SizeNoTag(addTagRuleName_.get(i5).intValue());
    }
    m += i + getAddTagRuleNameList().size() * 1;
    i = 0;
    for (int i6 = 0; i6 < removeTagRuleName_.size(); i6++) {
      i += CodedOutputStream.computeInt32SizeNoTag(removeTagRuleName_.get(i6).intValue());
    }
    m += i + getRemoveTagRuleNameList().size() * 1;
    i = 0;
    for (int i7 = 0; i7 < addMacro_.size(); i7++) {
      i += CodedOutputStream.computeInt32SizeNoTag(addMacro_.get(i7).intValue());
    }
    m += i + getAddMacroList().size() * 1;
    i = 0;
    for (int i8 = 0; i8 < removeMacro_.size(); i8++) {
      i += CodedOutputStream.computeInt32SizeNoTag(removeMacro_.get(i8).intValue());
    }
    m += i + getRemoveMacroList().size() * 1;
    i = 0;
    for (int i9 = 0; i9 < addMacroRuleName_.size(); i9++) {
      i += CodedOutputStream.computeInt32SizeNoTag(addMacroRuleName_.get(i9).intValue());
    }
    m += i + getAddMacroRuleNameList().size() * 1;
    i = 0;
    for (int i10 = 0; i10 < removeMacroRuleName_.size(); i10++) {
      i += CodedOutputStream.computeInt32SizeNoTag(removeMacroRuleName_.get(i10).intValue());
    }
    // The unknown bytes are counted once at the end, matching the single writeRawBytes call in
    // writeTo.
    m += i + getRemoveMacroRuleNameList().size() * 1 + unknownFields.size();
    memoizedSerializedSize = m;
    return m;
  }
  
  /**
   * Cached in memoizedHashCode, where 0 means not computed; a message whose real hash is 0 is
   * recomputed on each call.
   */
  @Override
  public final int hashCode()
  {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from a seed and mixes in the field number and list hash of each non-empty field, so
    // empty lists add nothing. An empty rule hashes to (class hash + 779) * 29 +
    // unknownFields.hashCode().
    int b = Serving$Rule.class.hashCode() + 779;
    if (getPositivePredicateCount() > 0) {
      b = (b * 37 + 1) * 53 + getPositivePredicateList().hashCode();
    }
    if (getNegativePredicateCount() > 0) {
      b = (b * 37 + 2) * 53 + getNegativePredicateList().hashCode();
    }
    if (getAddTagCount() > 0) {
      b = (b * 37 + 3) * 53 + getAddTagList().hashCode();
    }
    if (getRemoveTagCount() > 0) {
      b = (b * 37 + 4) * 53 + getRemoveTagList().hashCode();
    }
    if (getAddTagRuleNameCount() > 0) {
      b = (b * 37 + 5) * 53 + getAddTagRuleNameList().hashCode();
    }
    if (getRemoveTagRuleNameCount() > 0) {
      b = (b * 37 + 6) * 53 + getRemoveTagRuleNameList().hashCode();
    }
    if (getAddMacroCount() > 0) {
      b = (b * 37 + 7) * 53 + getAddMacroList().hashCode();
    }
    if (getRemoveMacroCount() > 0) {
      b = (b * 37 + 8) * 53 + getRemoveMacroList().hashCode();
    }
    if (getAddMacroRuleNameCount() > 0) {
      b = (b * 37 + 9) * 53 + getAddMacroRuleNameList().hashCode();
    }
    if (getRemoveMacroRuleNameCount() > 0) {
      b = (b * 37 + 10) * 53 + getRemoveMacroRuleNameList().hashCode();
    }
    // Unknown bytes take part in the hash, so two rules with equal lists but different unknown
    // bytes usually hash differently.
    b = b * 29 + unknownFields.hashCode();
    memoizedHashCode = b;
    return b;
  }
  
  /**
   * Looks up the mutable counterpart by class name through the superclass and caches the returned
   * object in mutableDefault.
   */
  @Override
  protected final MutableMessageLite internalMutableDefault()
  {
    if (mutableDefault == null) {
      mutableDefault = internalMutableDefault("com.google.analytics.containertag.proto.MutableServing$Rule");
    }
    return mutableDefault;
  }
  
  /**
   * No field is required, so the first call stores 1 and every call returns true; a stored 0 would
   * return false, but nothing here writes 0.
   */
  @Override
  public final boolean isInitialized()
  {
    int b = memoizedIsInitialized;
    if (b != -1)
    {
      if (b == 1) {
        return true;
      }
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final Serving$Rule$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public final Serving$Rule$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Java serialization goes through the superclass replacement object rather than writing these
   * fields directly.
   */
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called only to fill memoizedSerializedSize before writing; its return value is discarded.
    getSerializedSize();
    // Each value is written with its own tag, unpacked, in field order 1 to 10. The parser accepts
    // this form as well as packed runs, so the output reads back into the same lists.
    for (int i = 0; i < positivePredicate_.size(); i++) {
      paramCodedOutputStream.writeInt32(1, positivePredicate_.get(i).intValue());
    }
    for (int i = 0; i < negativePredicate_.size(); i++) {
      paramCodedOutputStream.writeInt32(2, negativePredicate_.get(i).intValue());
    }
    for (int i = 0; i < addTag_.size(); i++) {
      paramCodedOutputStream.writeInt32(3, addTag_.get(i).intValue());
    }
    for (int i = 0; i < removeTag_.size(); i++) {
      paramCodedOutputStream.writeInt32(4, removeTag_.get(i).intValue());
    }
    for (int i = 0; i < addTagRuleName_.size(); i++) {
      paramCodedOutputStream.writeInt32(5, addTagRuleName_.get(i).intValue());
    }
    for (int i = 0; i < removeTagRuleName_.size(); i++) {
      paramCodedOutputStream.writeInt32(6, removeTagRuleName_.get(i).intValue());
    }
    for (int i = 0; i < addMacro_.size(); i++) {
      paramCodedOutputStream.writeInt32(7, addMacro_.get(i).intValue());
    }
    for (int i = 0; i < removeMacro_.size(); i++) {
      paramCodedOutputStream.writeInt32(8, removeMacro_.get(i).intValue());
    }
    for (int i = 0; i < addMacroRuleName_.size(); i++) {
      paramCodedOutputStream.writeInt32(9, addMacroRuleName_.get(i).intValue());
    }
    for (int i = 0; i < removeMacroRuleName_.size(); i++) {
      paramCodedOutputStream.writeInt32(10, removeMacroRuleName_.get(i).intValue());
    }
    // Unknown bytes are appended verbatim after all known fields, so they always come last,
    // whatever their position in the original input.
    paramCodedOutputStream.writeRawBytes(unknownFields);
  }
}
