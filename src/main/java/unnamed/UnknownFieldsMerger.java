/*
 * Reads one protobuf field that the message schema does not know and stores it in a lite
 * unknown-field set, keyed by its tag. mergeFieldFrom decodes the tag, reads the value for its
 * wire type and recurses for groups, with a nesting limit of 100. getMutableUnknownFields supplies
 * a writable set for a message before fields are stored.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldsMerger
{
  public static UnknownFieldSetLite getMutableUnknownFields(Object message)
  {
    GeneratedMessageLite generatedMessage = (GeneratedMessageLite)message;
    UnknownFieldSetLite unknownFields = generatedMessage.unknownFields;
    // The shared default set is never written; a new mutable set with room for 8 entries takes its
    // place on the message.
    if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
      unknownFields = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
      generatedMessage.unknownFields = unknownFields;
    }
    return unknownFields;
  }

  public static boolean mergeFieldFrom(int depth, CodedInputStreamReader reader, Object fields)
    throws IOException
  {
    int tag = reader.tag;
    CodedInputStream input = (CodedInputStream)reader.input;
    // Low three bits give the wire type, the rest the field number, e.g. tag 0x1A is field 3 with
    // wire type 2.
    int fieldNumber = tag >>> 3;
    int wireType = tag & 0x7;
    if (wireType != 0) {
      if (wireType != 1) {
        if (wireType != 2) {
          if (wireType != 3) {
            if (wireType != 4) {
              if (wireType != 5) {
                throw InvalidProtocolBufferException.invalidWireType();
              }
              reader.requireWireType(5);
              int fixed32 = input.readFixed32();
              ((UnknownFieldSetLite)fields).storeField(0x5 | fieldNumber << 3, Integer.valueOf(fixed32));
              return true;
            }
            // Wire type 4 ends a group: returning false stops the caller's loop.
            return false;
          }
          UnknownFieldSetLite group = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
          int fieldTag = fieldNumber << 3;
          int endGroupTag = 0x4 | fieldTag;
          int nextDepth = depth + 1;
          // Nesting of 100 or more levels is rejected before any recursion.
          if (nextDepth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
          }
          while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            if (!mergeFieldFrom(nextDepth, reader, group)) {
              break;
            }
          }
          // The group must close with end-group for the same field number, or the input is
          // rejected.
          if (endGroupTag != reader.tag) {
            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
          }
          if (group.isMutable)
            group.isMutable = false;
          ((UnknownFieldSetLite)fields).storeField(fieldTag | 0x3, group);
          return true;
        }
        ByteString bytes = reader.readBytes();
        ((UnknownFieldSetLite)fields).storeField(fieldNumber << 3 | 0x2, bytes);
        return true;
      }
      reader.requireWireType(1);
      long fixed64 = input.readFixed64();
      ((UnknownFieldSetLite)fields).storeField(fieldNumber << 3 | 0x1, Long.valueOf(fixed64));
      return true;
    }
    reader.requireWireType(0);
    long varint = input.readInt64();
    ((UnknownFieldSetLite)fields).storeField(fieldNumber << 3, Long.valueOf(varint));
    return true;
  }
}
