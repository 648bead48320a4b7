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
    	DataInputStream dataInputStream = new DataInputStream(getClass().getResourceAsStream(s));
    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	for (int b = dataInputStream.read(); b != -1; b = dataInputStream.read())
    		bytes.write(b);
    	data = bytes.toByteArray();
    	length = data.length;
    	dataInputStream.close();
    	position = 0;
    }
    private void rewind()throws IOException{
    	position = 0;
    }
    public final void skip(int i)throws IOException
    {
        position += i;
        if(position >= length || position < 0)
        {
            rewind();
            throw new IOException("EOF reached");
        }
    }
    
    
    
    private byte readByte() throws IOException{
        byte b;
        if(position < length && position >= 0)
        {
            b = data[position++];
            return b;
        } else
        {
            rewind();
            throw new IOException("EOF reached");
        }
    }
    private int readUnsignedByte() throws IOException{
        int i;
        if(position < length && position >= 0)
        {
            i = data[position++] & 0xff;
            return i;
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
        short j = 0;
        int i = readUnsignedByte();
        int j1 = readUnsignedByte();
        j = (short) ((i & 0xff) << 8 | j1 & 0xff);
        return j;
    }
    
     public final int readBytes(byte abyte0[], int i, int j)throws IOException
    {
        int k;
        for(k = 0; k < j && k + i < abyte0.length; k++)
            abyte0[k + i] = readByte();
       
        return k;
    }

    

}
