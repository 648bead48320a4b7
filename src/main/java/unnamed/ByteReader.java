/*
 * Loads a whole resource into memory once, then reads it in sequence through a cursor, position,
 * which skip, readShort and readBytes all move forward. Any access outside the data resets the
 * cursor to 0 and throws IOException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ByteReader{

    public byte data[];
    public int position;//pour garder la position dans le fichier
    public int length;//pour garder la longueur du fichier

    public ByteReader(String s)throws IOException
    {
    	data = null;position = -1;
    	// A path starting with a slash is looked up from the classpath root; otherwise it is
    	// relative to this class's package.
    	DataInputStream dataInputStream = new DataInputStream(getClass().getResourceAsStream(s));
    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	try {
    		for (int b = dataInputStream.read(); b != -1; b = dataInputStream.read())
    			bytes.write(b);
    	} finally {
    		dataInputStream.close();
    	}
    	data = bytes.toByteArray();
    	length = data.length;
    	position = 0;
    }
    private void rewind()throws IOException{
    	position = 0;
    }
    public final void skip(int i)throws IOException
    {
        position += i;
        // After the move, the cursor must lie in 0..length-1. For example, with length 10 and
        // position 8, skip(2) gives 10 and throws.
        if(position >= length || position < 0)
        {
            rewind();
            throw new IOException("EOF reached");
        }
    }
    
    
    
    private byte readByte() throws IOException{
        if(position < length && position >= 0)
        {
            return data[position++];
        } else
        {
            rewind();
            throw new IOException("EOF reached");
        }
    }
    private int readUnsignedByte() throws IOException{
        if(position < length && position >= 0)
        {
            return data[position++] & 0xff;
        } else
        {
            rewind();
            throw new IOException("EOF reached");
        }
    }
    public final void release() throws IOException{
    	data=null;
    }

    public final short readShort()throws IOException
    {
        // The order is big-endian: bytes 0x12, 0x34 give 0x1234, and bytes 0xFF, 0xFE give -2
        // after the cast to short.
        int high = readUnsignedByte();
        int low = readUnsignedByte();
        return (short) (high << 8 | low);
    }
    
     public final int readBytes(byte buffer[], int offset, int count)throws IOException
    {
        int k;
        // Copying stops at count or at the end of buffer, whichever comes first. With a buffer of
        // length 10, offset 8 and count 5, it copies 2 bytes and returns 2. Running out of data
        // throws part-way through the copy.
        for(k = 0; k < count && k + offset < buffer.length; k++)
            buffer[k + offset] = readByte();
       
        return k;
    }

    

}
