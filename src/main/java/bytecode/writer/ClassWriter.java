package bytecode.writer;

import util.NumberUtils;

/**
 * Builds a class file in memory from a deduplicated constant pool and the class, field and method
 * headers, all serialized by toByteArray.
 */
public class ClassWriter {

    /**
     * Written as a single four-byte int, so it holds both the minor and the major version.
     */
    public int version;

    /**
     * The access flags of this class.
     */
    public int access;

    /**
     * The constant pool index of the name of this class.
     */
    public int thisClassIndex;

    /**
     * The constant pool index of the name of the super class of this class.
     */
    public int superClassIndex;

    /**
     * The number of interfaces implemented or extended by this class or interface.
     */
    public int interfaceCount;

    /**
     * The interfaces implemented or extended by this class or interface. More
     * precisely, this array contains the indexes of the constant pool items
     * that contain the internal names of these interfaces.
     */
    public int[] interfaces;

    /**
     * The first field of this class.
     */
    public FieldWriter firstField;

    /**
     * The last field of this class.
     */
    public FieldWriter lastField;

    /**
     * The first method of this class.
     */
    public MethodWriter firstMethod;

    /**
     * The last method of this class.
     */
    public MethodWriter lastMethod;

    /**
     * The number of entries in the constant pool array.
     */
    public int symbolCount = 1;

    /**
     * The constant pool data of this class.
     */
    public final ByteVector constantPool;

    /**
     * The hash table of the constant pool symbols of this class.
     */
    public Symbol[] symbolTable;

    /**
     * The number of symbols above which {@link #symbolTable} is grown.
     */
    public int threshold;

    /**
     * A reusable key to look up UTF8 constant pool items.
     */
    public final Symbol utf8Key;

    /**
     * A reusable key to find the index of a constant pool item.
     */
    public final Symbol reusableKey;

    /**
     * A reusable key to find the index of a constant pool item.
     */
    public final Symbol hashKey;

    static {
        // Builds a type table from the string; the result is not kept.
        byte[] types = new byte[220];
        // The string must have at least 220 chars. Each char is stored minus 65, so 'A' becomes 0.
        for (int i = 0; i < 220; i++) {
            types[i] = (byte) ("AAAAAAAAAAAAAAAABCKLLDDDDDEEEEEEEEEEEEEEEEEEEEAAAAAAAADDDDDEEEEEEEEEEEEEEEEEEEEAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAMAAAAAAAAAAAAAAAAAAAAIIIIIIIIIIIIIIIIDNOAAAAAAGGGGGGGHHFBFAAFFAAQPIIJJIIIIIIIIIIIIIIIIII"
                    .charAt(i) - 65);
        }
    }

    /**
     * Constructs a new {@link ClassWriter} with an empty constant pool.
     */
    public ClassWriter() {
        // symbolCount starts at 1 because pool indices start at 1, which keeps it equal to the
        // class-file constant pool count.
        constantPool = new ByteVector(0);
        symbolTable = new Symbol[256];
        // With 256 buckets, the table grows once symbolCount passes 192.
        threshold = (int) (0.75 * symbolTable.length);
        // Separate keys let the nested newUtf8 calls overwrite utf8Key while reusableKey stays
        // intact inside newClass and newNameAndType.
        utf8Key = new Symbol();
        reusableKey = new Symbol();
        hashKey = new Symbol();
    }

    /**
     * Returns the index of the given string item in the constant pool, adding it
     * if it is not already in the constant pool.
     *
     * @param value a string item.
     * @return the index of a new or already existing UTF8 item with the given value.
     */
    public int newUtf8(final String value) {
        // The key is only a probe. A stored Symbol is built from it only on a miss.
        utf8Key.set(1, value, null, null);

        Symbol result = findSymbol(utf8Key);
        if (result == null) {
            ByteVector data = constantPool;
            // Tag byte, then a two-byte length with the high byte first, then one byte per char:
            // "Code" becomes 1, 0, 4, 'C', 'o', 'd', 'e'.
            data.putByte(1);
            // The char count equals the byte count only because every char must lie in 1 to 127.
            int length = value.length();
            int oldLength = data.length;
            // Reserves room for the bytes that are written straight into the backing array below.
            if (oldLength + 2 + length > ((byte[]) data.data).length) {
                data.enlarge(2 + length);
            }

            byte[] inBytes = ((byte[]) data.data);
            inBytes[oldLength++] = (byte) (length >>> 8);
            inBytes[oldLength++] = (byte) length;
            for (int i = 0; i < length; ++i) {
                char hex = value.charAt(i);
                if (hex < 1 || hex > 127) {
                    // Only ASCII characters other than NUL are supported.
                    throw new UnsupportedOperationException();
                } else {
                    inBytes[oldLength++] = (byte) hex;
                }
            }
            // Moves the length past the bytes that were written directly.
            data.length = oldLength;

            // symbolCount is this entry's index, and after the increment it is the next free
            // index.
            result = new Symbol(symbolCount++, utf8Key);
            addSymbol(result);
        }
        return result.index;
    }

    /**
     * Adds the given symbol to {@link #symbolTable}, growing the table first when
     * {@link #threshold} is exceeded.
     *
     * @param symbol A Constant pool item, not already resolved.
     */
    public final void addSymbol(final Symbol symbol) {

        // The check runs before inserting, and the caller has already incremented symbolCount.
        // Capacity grows to 2n+1: 256 becomes 513, with threshold 384.
        if (symbolCount > threshold) {
            int oldCapacity = symbolTable.length;
            int newCapacity = oldCapacity * 2 + 1;
            Symbol[] newTable = new Symbol[newCapacity];
            // Existing Symbols are relinked by hash modulo the new capacity; none are copied.
            for (int i = oldCapacity - 1; i >= 0; --i) {
                Symbol currentEntry = symbolTable[i];
                while (currentEntry != null) {
                    int index = currentEntry.hash % newCapacity;
                    Symbol nextEntry = currentEntry.next;
                    currentEntry.next = newTable[index];
                    newTable[index] = currentEntry;
                    currentEntry = nextEntry;
                }
            }
            symbolTable = newTable;
            threshold = (int) (0.75 * newCapacity);
        }

        // New symbols go to the front of their bucket chain.
        int index = symbol.hash % symbolTable.length;
        symbol.next = symbolTable[index];
        symbolTable[index] = symbol;
    }

    /**
     * Returns the class symbol with the given internal name, adding it to {@link #symbolTable}
     * if it is not already there.
     *
     * @return a new or already existing class {@link Symbol} item.
     */
    public Symbol newClass(final String value) {
        reusableKey.set(7, value, null, null);
        Symbol result = findSymbol(reusableKey);
        if (result == null) {
            // newUtf8 runs before putByteShort, so the name's UTF8 entry is appended first and the
            // class entry takes the next index.
            constantPool.putByteShort(7, newUtf8(value));
            result = new Symbol(symbolCount++, reusableKey);
            addSymbol(result);
        }
        return result;
    }

    /**
     * Return the index of constant pool item of type class with the given name.
     *
     * @param value the internal of the string constant whose index must be written into the
     *              constant pool of this class.
     * @return the index of a new or already existing class_tag item with the given value.
     */
    public int newClassIndex(final String value) {
        return newClass(value).index;
    }

    /**
     * Adds the given (name, type) pair to {@link #symbolTable}.
     *
     * @param name  a name.
     * @param value a type descriptor.
     * @return the index of constan_tag name_tag_and_type {@link Symbol}.
     */
    public int newNameAndType(final String name, final String value) {
        reusableKey.set(12, name, value, null);
        Symbol result = findSymbol(reusableKey);
        if (result == null) {
            // Both UTF8 entries are appended before the name-and-type bytes, so this entry's index
            // follows theirs.
            putSymbolRef(12, newUtf8(name), newUtf8(value));
            result = new Symbol(symbolCount++, reusableKey);
            addSymbol(result);
        }
        return result.index;
    }

    /**
     * Puts one byte and two short into the constant pool.
     *
     * @param b a byte.
     * @param s a short.
     * @param s2 another short.
     */
    public final void putSymbolRef(final int b, final int s, final int s2) {
        ByteVector output = constantPool;
        // Puts a byte and a short into the vector data.
        output.putByteShort(b, s);
        // Puts two bytes into the vector data.
        output.putShort(s2);
    }

    /**
     * Finds the constant pool's symbol equal to the given key: the tags must be the same and,
     * depending on the tag, the compared strings or values must be equal.
     *
     * @param key a constant pool symbol.
     * @return the matching symbol, or null if there is no such symbol in the constant pool.
     */
    public final Symbol findSymbol(final Symbol key) {
        // Only the key's bucket is scanned, and a tag mismatch skips any field comparison.
        for (Symbol e = symbolTable[key.hash % symbolTable.length]; e != null; e = e.next) {
            if (e.tag == key.tag) {
                boolean equal;
                // The fields compared depend on the tag, so a key must set the fields its tag
                // uses.
                switch (key.tag) {
                    case 1:
                    case 7:
                    case 8:
                    case 13:
                        equal = e.owner.equals(key.owner);
                        break;
                    case 12:
                        equal = e.owner.equals(key.owner) && e.name.equals(key.name);
                        break;
                    case 3:
                    case 4:
                        equal = e.value == key.value;
                        break;
                    case 5:
                    case 6:
                    case 15:
                        equal = e.info == key.info;
                        break;
                    default:
                        equal = e.owner.equals(key.owner)
                                && e.name.equals(key.name)
                                && e.desc.equals(key.desc);
                        break;
                }
                if (equal) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Create a new, empty MethodWriter using the given access flags and symbol.
     *
     * @param access     the method's access flags.
     * @param name       the method's name.
     * @param descriptor the method's descriptor.
     * @param signature  the method's signature. Ignored.
     * @param exceptions the internal names of the method's exceptions. May be null.
     */
    public MethodWriter newMethod(
            final int access,
            final String name,
            final String descriptor,
            final String signature,
            final String[] exceptions) {
        // signature is not passed on and has no effect.
        return new MethodWriter(this, access, name, descriptor, exceptions);
    }

    public void initClass(final int version,
                          final int access,
                          final String name,
                          final String superName,
                          final String[] implementedInterfaces) {
        this.version = version;
        this.access = access;
        // This class is entered before the super class and interfaces, which fixes their order in
        // the pool. A null superName writes index 0.
        this.thisClassIndex = this.newClassIndex(name);
        this.superClassIndex = superName == null ? 0 : newClassIndex(superName);

        // For null or empty interfaces, interfaceCount is left unchanged. toByteArray reads
        // interfaces only up to interfaceCount.
        if (implementedInterfaces != null && implementedInterfaces.length > 0) {
            interfaceCount = implementedInterfaces.length;
            interfaces = new int[interfaceCount];
            for (int i = 0; i < interfaceCount; ++i) {
                interfaces[i] = newClassIndex(implementedInterfaces[i]);
            }
        }
    }

    /**
     * Serializes this class into the bytes of a class file.
     *
     * @return byte[]
     */
    public byte[] toByteArray() {
        // Fixed part: magic, version, constant pool count, access, class indices,
        // the counts of interfaces, fields, methods and attributes, two bytes per interface.
        int size = interfaceCount * 2 + 24;
        // field size.
        int fieldsCount = 0;
        FieldWriter field = this.firstField;
        while (field != null) {
            ++fieldsCount;
            // Each field takes 8 bytes, for access, name, descriptor and an attribute count of 0.
            size += 8;
            field = (FieldWriter) field.next;
        }
        int methodsCount = 0;
        MethodWriter method = this.firstMethod;
        while (method != null) {
            ++methodsCount;
            int methodSize;
            if (((ByteVector) method.code).length > 0) {
                ((ClassWriter) method.classWriter).newUtf8("Code");
                // Adds the attribute name during sizing, so the pool has already grown before its
                // length is counted.
                methodSize = NumberUtils.sum(((ByteVector) method.code).length, 18, 0, 8);
            } else {
                methodSize = 8;
            }
            if (method.exceptionCount > 0) {
                ((ClassWriter) method.classWriter).newUtf8("Exceptions");
                // Exceptions attribute: name 2, length 4, count 2, plus 2 per exception. Three
                // exceptions give 14.
                methodSize += method.exceptionCount * 2 + 8;
            }
            size += methodSize;
            method = (MethodWriter) method.next;
        }
        // The constant pool may have grown while sizing the methods.
        size += this.constantPool.length;

        ByteVector vector = new ByteVector(size, 0);
        // start serial byte/short/int/str to bytes
        vector.putInt(-889275714);
        vector.putInt(this.version);
        // symbolCount is already one past the last index, as the count field requires.
        vector.putShort(symbolCount);

        vector.putByteArray((byte[]) constantPool.data, 0, constantPool.length);
        // Always clears bits 0x60000, and also 0x1000 when 0x40000 is set. Access 0x41001 is
        // written as 0x0001.
        int mask = (this.access & 0x40000) / 64 | 0x60000;
        vector.putShort(this.access & ~mask);
        vector.putShort(this.thisClassIndex);
        vector.putShort(this.superClassIndex);
        vector.putShort(this.interfaceCount);
        for (int i = 0; i < interfaceCount; i++) {
            vector.putShort(interfaces[i]);
        }

        vector.putShort(fieldsCount);
        field = this.firstField;
        while (field != null) {
            // 处理 field
            int fMask = (field.access & 0x40000) / 64 | 0x60000;
            vector.putShort(field.access & ~fMask);
            vector.putShort(field.nameIndex);
            vector.putShort(field.descriptorIndex);
            vector.putShort(0);

            field = (FieldWriter) field.next;
        }
        vector.putShort(methodsCount);
        method = this.firstMethod;
        while (method != null) {
            int mMask = (method.access & 0x40000) / 64 | 0x60000;
            vector.putShort(method.access & ~mMask);
            vector.putShort(method.nameIndex);
            vector.putShort(method.descriptorIndex);

            // Must match the attributes written below and the sizes counted above.
            int attributes_count = 0;
            if (((ByteVector) method.code).length > 0) {
                attributes_count++;
            }
            if (method.exceptionCount > 0) {
                attributes_count++;
            }
            vector.putShort(attributes_count);

            // 处理方法内部
            if (((ByteVector) method.code).length > 0) {
                // Code body is max stack 2, max locals 2, code length 4, exception table length 2
                // and attribute count 2, which makes 12, plus the code.
                int length = 12 + ((ByteVector) method.code).length;

                // Finds the entry added during sizing, so the pool that was already copied does
                // not grow.
                vector.putShort(((ClassWriter) method.classWriter).newUtf8("Code"));
                vector.putInt(length + 0);
                vector.putShort(method.maxStack);
                vector.putShort(method.maxLocals);

                vector.putInt(((ByteVector) method.code).length);
                ByteVector code = (ByteVector) method.code;
                vector.putByteArray((byte[]) code.data, 0, code.length);

                vector.putShort(0);
                vector.putShort(0);
            }


            // 异常表
            if (method.exceptionCount > 0) {
                // Also found, not added, for the same reason as "Code".
                vector.putShort(((ClassWriter) method.classWriter).newUtf8("Exceptions"));
                vector.putInt(method.exceptionCount * 2 + 2);
                vector.putShort(method.exceptionCount);
                for (int i = 0; i < method.exceptionCount; i++) {
                    vector.putShort(method.exceptions[i]);
                }
            }
            method = (MethodWriter) method.next;
        }

        // The class has no attributes of its own.
        vector.putShort(0);
        return (byte[]) vector.data;
    }
}
