package com.renratra.readwrite;
import android.os.SystemClock;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Turns the font-tagged entries in vTextFont into print packets. Each entry carries its own font
 * byte, size flag and either text or binary data.
 */
public class Printer{

    /**
     * Read from Setup.help once, when the class is initialized. When true, every step below is
     * logged.
     */
    private static volatile boolean help =    Setup.help;
    private static Vector<TextFont> vTextFont;
    private      byte[]    buff1;
    private static       boolean   smallfont = false;
    private              FileOutputStream outSt;
    private FileInputStream inSt;

    private int bufferCount = 1;
    private boolean bufferPrintCompleted = false;

    /**
     * Thin wrappers that forward tag and message unchanged to android.util.Log.
     */
    public static class Log {
        public static void e(String tag,String str) {
            android.util.Log.e(tag, str);
        }
        public static void v(String tag,String str) {
            android.util.Log.v(tag, str);
        }
        public static void d(String tag,String str) {
            android.util.Log.d(tag, str);
        }
        public static void i(String tag,String str) {
            android.util.Log.i(tag, str);
        }
        public static void w(String tag,String str) {
            android.util.Log.w(tag, str);
        }
    }

    private class TextFont{
        public String textData;
        public byte font;
        public boolean smallfont;
        public byte[] bBinData = null;
        /**
         * When false, bBinData is sent as one entry and textData is ignored.
         */
        public boolean blTextInput = true;// true means text input false means binary input
    }

    /**
     * One packet per printed line. Returns 0 when the packets are built and 10 if any exception is
     * thrown while building them.
     */
    private int loopToPrintRev(){
        if(help)Log.e("Prowess_0.05  Printer",">>>>>>>>>>>>>>>>>>> loopToPrintRev ");

        int iret = 0;
        int allTextSize = vTextFont.size();
        if(help)Log.d("Prowess_0.05  Printer",">>Total Elements: "+allTextSize);
        try {
            ArrayList<byte[]> list = new ArrayList<byte[]>();
            for(int iPos=0; iPos<vTextFont.size(); iPos++){
                if(help)Log.d("Prowess_0.05  Printer",">>> ");
                TextFont text = ((TextFont)(vTextFont.get(iPos)));
                // Each chunk gets this font byte in front, so every entry is tagged with its own
                // font.
                byte iFont = ((TextFont)(vTextFont.get(iPos))).font;
                if( text.blTextInput ){
                    // The -1 limit keeps trailing empty lines, so "abc\n" yields two lines and the
                    // empty one prints as a full line of spaces.
                    String[] textArray = ((TextFont)(vTextFont.get(iPos))).textData.split("\n",-1);
                    String[] splitTextArray;
                    boolean smallfont = ((TextFont)(vTextFont.get(iPos))).smallfont;
                    boolean rev = getFontOrientation( ((TextFont)(vTextFont.get(iPos))).font );

                    if(help)Log.d("Prowess_0.05  Printer","     >>> Current Font <"+HexString.bufferToHex(new byte[]{iFont})+">, Orientation rev: "+rev);

                    if(!rev){
                        for(int i=0; i<textArray.length; i++){
                            // A small-font line holds 42 characters and a normal line holds 24.
                            // Longer lines wrap into several chunks.
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=0; j<splitTextArray.length; j++) {
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer",">>> >> > "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer",">>> "+HexString.bufferToHex(temp));
                            }
                        }
                    }else{
                        // reversed orientation: lines and their parts are queued last to first
                        for(int i=textArray.length-1; i>=0; i--){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=splitTextArray.length-1; j>=0 ; j--){
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer","<<< << < "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer","<<< "+HexString.bufferToHex(temp));
                            }
                        }
                    }
                } else {
                    // Binary data is neither split nor padded. It becomes a single entry with the
                    // font byte in front.
                    byte[] temp = appenbyteFrnt(iFont, ((TextFont)(vTextFont.get(iPos))).bBinData);
                    list.add(temp);
                    if(help)Log.d("Prowess_0.05  Printer",">>> >> > CONTINUING DUE TO BINARY DATA ");
                }
            }

            if(help)Log.d("Prowess_0.05  Printer","");
            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");


            byte[][] largeBytes = new byte[list.size()][];
            for (int i=0; i < list.size(); i++) {
                largeBytes[i] = (byte[])list.get(i);
                // The first byte of each entry is skipped in the log because it is the font byte.
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
            }
            if(help)Log.e("Prowess_0.05  Printer","--------------------------------------------------------------------");

            byte temp[] = null;

            int tlen=0;
            for(int i=0; i<largeBytes.length;i++){
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Len: "+largeBytes[i].length+" "+HexString.bufferToHex(largeBytes[i])+", "+(i+1));
                tlen += largeBytes[i].length;
            }

            if(help)Log.d("Prowess_0.05  Printer","Total Len: "+tlen);
            if(help)Log.d("Prowess_0.05  Printer","");

            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");

            // With zero or one entry, everything goes into a single command.
            if(largeBytes.length<=1){
                ByteBuffer bb = new ByteBuffer();
                for (int i=0; i < largeBytes.length; i++) {
                    bb.appendBytes(largeBytes[i]);
                }

                temp = bb.getBuffer();

                temp = makeCommand( temp );
                if(help) Log.d("Prowess_0.05  Printer",">>>>>>>>>> "+HexString.bufferToHex(temp));
            }else{
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Multiple Packets: "+largeBytes.length+ " Total Length: "+tlen);

                int q,r;
                // The packet size here is one line, so r is always 0 and lim equals the number of
                // lines.
                q = largeBytes.length/1;
                r = largeBytes.length%1;
                int lim = q;
                if(r>0) lim++;
                if(help)Log.d("Prowess_0.05  Printer",":::>>> q:"+q+", r:"+r+", lim:"+lim);

                String out = "";
                int cols = 0;
                byte[][] temp2 = new byte[lim][];
                int tlen2 = 0;

                ByteBuffer bb = new ByteBuffer();
                // The first line is added before the loop. The loop skips i == 0 so that line is
                // not added twice.
                bb.appendBytes(largeBytes[0]);

                for(int i=0; i<largeBytes.length;) {

                    if(i==0){
                        i++;
                        continue;
                    }

                    out += String.format(" i:%3d", i);
                    // a packet is full: close it before the current line is added
                    if(i%1 == 0){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }

                    bb.appendBytes(largeBytes[i]);

                    // The last entry always closes the final packet, whether it is full or not.
                    if(i==largeBytes.length-1){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }
                    i++;
                }
                // This only logs whether the packet count matches lim. It does not change the
                // return value.
                if(cols==lim){
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Total Now: "+tlen2);
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing looks ok....! "+cols);
                }else{
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing NOT ok....! "+cols);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            return 10;
        }
        return iret;
    }

    /**
     * Same as loopToPrintRev, except that packets hold four lines each. Returns 0 on success and
     * 10 on any exception.
     */
    private int loopToPrint1(){
        if(help)Log.e("Prowess_0.05  Printer",">>>>>>>>>>>>>>>>>>> loopToPrintRev ");

        int iret = 0;
        int allTextSize = vTextFont.size();
        if(help)Log.d("Prowess_0.05  Printer",">>Total Elements: "+allTextSize);
        try {
            ArrayList<byte[]> list = new ArrayList<byte[]>();
            for(int iPos=0; iPos<vTextFont.size(); iPos++){
                if(help)Log.d("Prowess_0.05  Printer",">>> ");
                TextFont text = ((TextFont)(vTextFont.get(iPos)));
                byte iFont = ((TextFont)(vTextFont.get(iPos))).font;
                if( text.blTextInput ){
                    String[] textArray = ((TextFont)(vTextFont.get(iPos))).textData.split("\n",-1);
                    String[] splitTextArray;
                    boolean smallfont = ((TextFont)(vTextFont.get(iPos))).smallfont;
                    boolean rev = getFontOrientation( ((TextFont)(vTextFont.get(iPos))).font );

                    if(help)Log.d("Prowess_0.05  Printer","     >>> Current Font <"+HexString.bufferToHex(new byte[]{iFont})+">, Orientation rev: "+rev);

                    if(!rev){
                        for(int i=0; i<textArray.length; i++){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=0; j<splitTextArray.length; j++) {
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer",">>> >> > "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer",">>> "+HexString.bufferToHex(temp));
                            }
                        }
                    }else{
                        // reversed orientation: lines and their parts are queued last to first
                        for(int i=textArray.length-1; i>=0; i--){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=splitTextArray.length-1; j>=0 ; j--){
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer","<<< << < "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer","<<< "+HexString.bufferToHex(temp));
                            }
                        }
                    }
                } else {
                    byte[] temp = appenbyteFrnt(iFont, ((TextFont)(vTextFont.get(iPos))).bBinData);
                    list.add(temp);
                    if(help)Log.d("Prowess_0.05  Printer",">>> >> > CONTINUING DUE TO BINARY DATA ");
                }
            }

            if(help)Log.d("Prowess_0.05  Printer","");
            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");


            byte[][] largeBytes = new byte[list.size()][];
            for (int i=0; i < list.size(); i++) {
                largeBytes[i] = (byte[])list.get(i);
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
            }
            if(help)Log.e("Prowess_0.05  Printer","--------------------------------------------------------------------");

            byte temp[] = null;

            int tlen=0;
            for(int i=0; i<largeBytes.length;i++){
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Len: "+largeBytes[i].length+" "+HexString.bufferToHex(largeBytes[i])+", "+(i+1));
                tlen += largeBytes[i].length;
            }

            if(help)Log.d("Prowess_0.05  Printer","Total Len: "+tlen);
            if(help)Log.d("Prowess_0.05  Printer","");

            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");

            // Up to four lines fit in one command.
            if(largeBytes.length<=4){
                ByteBuffer bb = new ByteBuffer();
                for (int i=0; i < largeBytes.length; i++) {
                    bb.appendBytes(largeBytes[i]);
                }

                temp = bb.getBuffer();

                temp = makeCommand( temp );
                if(help) Log.d("Prowess_0.05  Printer",">>>>>>>>>> "+HexString.bufferToHex(temp));
            }else{
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Multiple Packets: "+largeBytes.length+ " Total Length: "+tlen);

                int q,r;
                q = largeBytes.length/4;
                r = largeBytes.length%4;
                int lim = q;
                if(r>0) lim++;
                if(help)Log.d("Prowess_0.05  Printer",":::>>> q:"+q+", r:"+r+", lim:"+lim);

                String out = "";
                int cols = 0;
                byte[][] temp2 = new byte[lim][];
                int tlen2 = 0;

                ByteBuffer bb = new ByteBuffer();
                // The first line is added before the loop. The loop skips i == 0 so that line is
                // not added twice.
                bb.appendBytes(largeBytes[0]);

                for(int i=0; i<largeBytes.length;) {

                    if(i==0){
                        i++;
                        continue;
                    }

                    out += String.format(" i:%3d", i);
                    // a packet of four lines is full: close it before the current line is added
                    if(i%4 == 0){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }

                    bb.appendBytes(largeBytes[i]);

                    // The last entry closes the final packet, which holds the r leftover lines or
                    // a full four.
                    if(i==largeBytes.length-1){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }
                    i++;
                }
                if(cols==lim){
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Total Now: "+tlen2);
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing looks ok....! "+cols);
                }else{
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing NOT ok....! "+cols);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            return 10;
        }
        return iret;
    }

    /**
     * Cuts s into parts of exactly interval width. An empty s returns one part made only of
     * spaces, so a blank line still takes a full line.
     */
    private static String[] splitStringEvery1( String s, int interval ){
        if(s.length()==0){
            int j=0;
            String[] result = {""};
            for(j=0; j<interval; j++) {
                result[0] += " ";
            }

            return result;

        }

        // Example: 50 characters with interval 24 give ceil(50/24) = 3 parts of 24, 24 and 2
        // characters. The last part is then padded to 24.
        int arrayLength = (int) Math.ceil((s.length() / (double)interval));
        String[] result = new String[arrayLength];

        int j = 0;
        int lastIndex = result.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            // Every part except the last is cut by characters, not bytes.
            result[i] = s.substring(j, j + interval);
            j += interval;
        } //Add the last bit
        result[lastIndex] = s.substring(j);

        // pad the last part with spaces to the full width
        if(result[lastIndex].length()!=interval){
            // Padding counts bytes in the default charset, and the copy is capped at interval
            // bytes.
            byte linetemp[] = new byte[interval];
            byte bdata[] = result[lastIndex].getBytes();
            int copyLen = bdata.length;
            if(copyLen>interval)copyLen=interval;
            System.arraycopy(bdata,0,linetemp,0,copyLen);
            for(j=linetemp.length-1;j>=copyLen; j--){
                linetemp[j] = (byte)0x20;
            }
            result[lastIndex] = new String(linetemp);
        }


        return result;
    }

    /**
     * Resets the buffer state and stores the streams. The result is always 0.
     */
    private int iContinuosPrinting1(final OutputStream outSt,final InputStream inSt,final int printsToMake){
        bufferPrintCompleted = true;
        bufferCount = 0;
        this.buff1 = null;

        // A ClassCastException is thrown if the streams are not file streams.
        this.outSt = (FileOutputStream)outSt;
        this.inSt = (FileInputStream)inSt;

        //first loop
        int partSize = 0;
        // With one print or fewer, no loop runs. Otherwise the caller blocks for about
        // printsToMake × 100 ms, for example 300 ms for 3 prints.
        if(printsToMake>1){
            if(help)Log.d("Prowess_0.05  Printer","no of prints first "+printsToMake);
            for(int i=0; i<printsToMake; i++){
                // The state is reset again on every pass, so each print starts with bufferCount at
                // 0.
                bufferPrintCompleted = true;
                bufferCount = 0;
                SystemClock.sleep(100);
            }
        }

        // partSize is never changed, so this always logs 0.
        if(help)Log.d("Prowess_0.05  Printer","Loop continious : "+partSize);
        return 0;
    }
}
