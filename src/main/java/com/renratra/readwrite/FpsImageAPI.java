/*
 * Converts grey images between several byte formats. A compressed stream is unpacked into a raw
 * buffer: a 12-byte header carrying height and width, followed by one byte per pixel. That raw
 * buffer can then be wrapped as an 8-bit greyscale BMP, prefixed with a fixed header, or encoded
 * to and decoded from WSQ at a fixed 256×400 size. Unpacking handles up to three coded planes in
 * turn; each has a run-length-coded symbol histogram followed by arithmetic-coded symbols, and the
 * pixels are then rebuilt from four quarter planes, one 2×2 block at a time. The histogram lives
 * in static arrays that COMP_init_hiso creates, COMP_read_histo fills, the decoder and symbol
 * search read and COMP_free_histo drops, so one decode has to finish before the next begins. A
 * separate path pads an Android 256×400 Bitmap with white 64-pixel columns on both sides and
 * writes it as a bottom-up 24-bit BMP.
 */
package com.renratra.readwrite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/*
 * Class contains all the helpers APIs for the Uncompressing and Converting Raw data to
 * ISO Format
 */
public class FpsImageAPI {
	
	private static final String TAG = "Prowess_0.05 FpsImageAPI";
	/**
	 * Copied once from Setup.help when the class loads. Every Log.d call in this class is gated on
	 * it, but some Log.e calls are not.
	 */
	private static final boolean help = Setup.help; 
	/**
	 * Row alignment in pixels and bytes per output pixel, both used only by bGetBmpFileData and
	 * its helpers.
	 */
	private static final int BMP_WIDTH_OF_TIMES = 4;
	private static final int BYTE_PER_PIXEL = 3;
	/**
	 * Results seen by bGetUncompressedRawData; COMPRESS_uncompress_image folds the codec codes
	 * below into these.
	 */
	private static final int MORPHO_OK = 0;
	private static final int MORPHOERR_INTERNAL = -1;
	private static final int MORPHOERR_MEMORY_PC = -6;   

	private static final int MORPHOERR_BADPARAMETER = -5;
	
	//Arit Encoder & Decoder and Uncompress return codes
	private static final int COMPRESS_RET_ALLOC_FAILED = -6;
	private static final int COMPRESS_RET_BAD_PARAMETER = -691;
	/**
	 * COMP_arit_decode returns this value as the literal -690 when its input runs out.
	 */
	private static final int COMPRESS_RET_CORRUPTED_IMAGE = -690;
	private static final int COMPRESS_INVALID_IMAGE = -692;
	private static final int COMPRESS_OVER_SIZE = -376;
	
	/**
	 * The arithmetic decoder works in a 16-bit interval inside 0..0xFFFF; HALF, QTR and THREEQTR
	 * mark the midpoint and quarter points used for renormalisation.
	 */
	private static final int HALF = 0x8000;
	private static final int THREEQTR = 0xC000;
	private static final int ONE = 0xFFFF;
	private static final int QTR = 0x4000;
	
	//Uncompression Function Data
	private static int[] g_pui_HistoCount;
	/**
	 * Sum of all 256 counts of the current plane, taken from the last cumulative entry. The
	 * decoder divides by it, so an all-zero histogram throws ArithmeticException, which
	 * bGetUncompressedRawData's catch turns into null.
	 */
	private static int g_i_HistoTotalCount;
	/**
	 * Cumulative count of all symbols below a given symbol, i.e. where that symbol's slice begins;
	 * only entries 0..255 are ever indexed.
	 */
	private static int[] g_pui_HistoLeftCount;
	private static int Rawsizereq = 5;
    
    /**
     * Counts COMP_arit_decode calls and drops back to 0 on every second call; it is static, so it
     * carries over from one image to the next.
     */
    private static int cmparitcount;

	/**
	 * Function bGetUncompressedRawData will uncompress the Fps compressed raw data
	 * @param bCompressedRawData - Compressed raw data
	 * @return Uncompressed raw data
	 */
	public static byte[] bGetUncompressedRawData(byte bCompressedRawData[])
	{
		if (help)
			Log.d(TAG, "bGetUncompressedRawData");

		// A null or empty input is rejected before any header byte is read.
		if ((bCompressedRawData == null) || (bCompressedRawData.length == 0)) {
			if (bCompressedRawData == null)
				Log.e(TAG, "Invalid bCompressedRawData ");
			else
				Log.e(TAG, "Invalid bCompressedRawData Length " + bCompressedRawData.length);
			return null;
		}

		try {
			// The size comes only from the header: width × height plus 12 header bytes, e.g. 256 ×
			// 400 gives 102412. A header that is rejected yields -5.
			int uRawSize = Compress_Getrawimagesize(bCompressedRawData, bCompressedRawData.length);
			// A negative size from a rejected header makes this allocation throw
			// NegativeArraySizeException, which the catch below turns into null.
			byte bUncompressedRawData[] = new byte[uRawSize];
			int uUncompRet = COMPRESS_uncompress_image(bCompressedRawData, bCompressedRawData.length, bUncompressedRawData, uRawSize);
			// Any negative MORPHOERR code means the buffer may be only partly filled, so it is
			// dropped.
			if (uUncompRet < MORPHO_OK) {
				Log.e(TAG, "Uncompress failed " + uUncompRet);
				return null;
			}
			return bUncompressedRawData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
    
	/**
	 * Function Compress_Getrawimagesize will return the Uncompressed image size
	 * @param srcbuf - Compressed source data buffer
	 * @param srcsize - Compressed source data buffer size
	 * @return The Generated Uncompressed image size
	 */
    private static int Compress_Getrawimagesize(byte srcbuf[], int srcsize)
	{
		// Once srcsize is positive, at least six bytes are read; a shorter array throws
		// ArrayIndexOutOfBoundsException up to the caller's catch.
		if (srcbuf == null)
		    return -5; 
		else if (srcsize <= 0)
		    return -5;
		//Validate the input buffer
		if ( ((srcbuf[0]&0xFF )==0x00) && ((srcbuf[1]&0xFF )==0x0A)){
			// The header is little-endian, with height in bytes 2–3 and width in bytes 4–5; e.g.
			// bytes 4,5 = 0x00,0x01 give width 256.
			int uWidth = ((srcbuf[4]&0xFF) + (((int)srcbuf[5]&0xFF) * 256));
			int uHeight = ((srcbuf[2]&0xFF) + (((int)srcbuf[3]&0xFF) * 256));
			// The extra 12 bytes hold the header that COMPRESS_uncompress_image writes ahead of
			// the pixels.
			return (uWidth * uHeight + 12);
		}
		else{
			return -5; // Invalid Input
		}
	}

	/**
	 * Function COMPRESS_uncompress_image will uncompress the Fps Compressed data
	 * @param srcbuf - Compressed source data buffer
	 * @param srcsize - Compressed source data buffer size
	 * @param uncompbuf - Uncompressed output data buffer
	 * @param rawsize - Uncompressed output data buffer size .
	 * @return MORPHO_OK or an error code
	 */
	private static int COMPRESS_uncompress_image( byte srcbuf[], int srcsize, byte uncompbuf[], int rawsize)
	{
		int uWidth, uHeight;
		int retval = MORPHO_OK;
		byte tmpsrcbuf  [];
		byte tmpuncompbuf[];
		
		// Both the compressed and the uncompressed streams start with a 12-byte header; only bytes
		// 0–9 of it are carried over to the output.
		int  uCompHeaderSize = 12;
		int  uRawDataSize = 0;		
		
		if(srcbuf == null)
		{
		    return MORPHOERR_BADPARAMETER; 
		}
		if(srcsize < uCompHeaderSize)
		{
		    return MORPHOERR_BADPARAMETER; 
		}
		if(uncompbuf == null)
		{
		    return MORPHOERR_BADPARAMETER; 
		}		
		// Requiring the raw size to exceed the compressed size also makes the payload copy below
		// fit into tmpsrcbuf, which holds rawsize − 12 bytes.
		if(rawsize <= srcsize)
		{
		    return MORPHOERR_BADPARAMETER; 
		}
		
		uRawDataSize = rawsize-uCompHeaderSize;
		// Holds all width × height decoded pixels until the header is put in front of them.
		tmpuncompbuf = new byte[uRawDataSize];			

		// Sized like the output rather than the payload, so any bytes past srcsize − 12 stay zero.
		tmpsrcbuf = new byte[uRawDataSize]; // Initialize the array

		// Skips the header, so the copy starts at the two plane descriptor bytes that
		// COMP_uncompress_image reads first.
		System.arraycopy(srcbuf, uCompHeaderSize, tmpsrcbuf, 0, srcsize-uCompHeaderSize);
				
		uWidth = ((srcbuf[4]&0xFF) + (((int)srcbuf[5]&0xFF) * 256));
		uHeight = ((srcbuf[2]&0xFF) + (((int)srcbuf[3]&0xFF) * 256));
		
		if (help)
		{
			Log.d(TAG,"NoofRows : " + uHeight );
			Log.d(TAG,"NoofColumns: "+ uWidth );
		}
				
		// flag has to be 0, and the length passed excludes the 12 header bytes.
		retval =  COMP_uncompress_image(0,tmpuncompbuf, uWidth,uHeight, tmpsrcbuf,srcsize-uCompHeaderSize) ;

		if ( retval < MORPHO_OK )
		{
			// Folds the codec codes into three MORPHOERR values. For example, -690 from a
			// truncated arithmetic stream becomes MORPHOERR_BADPARAMETER, and -11 from an overlong
			// histogram run falls to MORPHOERR_INTERNAL.
			switch (retval)
			{
		 		case COMPRESS_INVALID_IMAGE:
		 		case COMPRESS_RET_CORRUPTED_IMAGE:
		 		case COMPRESS_OVER_SIZE:
		 		{
					retval =  MORPHOERR_BADPARAMETER;	
		 			break;
		 		}		
		 		case COMPRESS_RET_ALLOC_FAILED:
		 		{
					retval =  MORPHOERR_MEMORY_PC;	
		 			break;
		 		}
		 		default:
				{
					retval =  MORPHOERR_INTERNAL;
				}
			}
		}
		else
		{ 
			// Bytes 0–9 of the output header, including the height and width fields, come from the
			// input; the last two header bytes are set to fixed values.
			System.arraycopy(srcbuf,0, uncompbuf, 0, 10); //Header moved from 0 to 10th location
			uncompbuf[10] = 44;
			uncompbuf[10+1] = 8;
			// The pixels follow the 12-byte header in the order COMP_unprocess_image wrote them.
			System.arraycopy(tmpuncompbuf, 0, uncompbuf, 12, uRawDataSize);	
		}
		//Return
	 	return retval;
	}
	
	/**
	 * Function COMP_uncompress_image is the core uncompression algorithum API's
	 * @param flag - must be zero
	 * @param uncompressedbuf - Uncompressed output data buffer
	 * @param dst_width - Width of the Image
	 * @param dst_height - Height of the Image.
	 * @param compbuf - Compressed source data buffer
	 * @param uCompbufsize - Compressed source data buffer size
	 * @return MORPHO_OK or an error code
	 */
	private static int  COMP_uncompress_image(int flag,
		byte                uncompressedbuf[],
	    int                dst_width, 
	    int                dst_height,
		byte compbuf             [] , 		
		int             uCompbufsize) 
	{
	    // m_x holds the descriptor nibbles. m_x[0] is the number of coded planes minus one.
	    // m_x[1], m_x[2] and m_x[3] are exponent codes for the multipliers of quarter 0, quarters
	    // 1–2 and quarter 3.
	    int[] m_x = new int[4];
	    int i, retval;
		byte               tmpuncompressedbuf  [];
		int                total_symbols;
	    // For each coded plane, l_pui_Offset is where its first pixel goes in the scratch buffer
	    // and l_pui_Dest is how many rows it covers.
	    int[] l_pui_Offset = new int[4];
	    int[] l_pui_Dest = new int[4];
	    int i_i_TmpHeight;
	    byte    in_array    [];
		int  i_i_CompressedSize;

	    if((flag != 0))
	    	return COMPRESS_RET_BAD_PARAMETER;

		if(uncompressedbuf == null)
		    return COMPRESS_RET_BAD_PARAMETER;

	    retval     = 0;
	  
	    // compbuf[0] is a signed byte, so a descriptor byte of 0x80 or more gives a negative
	    // m_x[0], which lands in the default case below.
	    m_x[0] = compbuf[0]>>4;
	    m_x[1] = compbuf[0] & 0xf;
	    m_x[2] = compbuf[1] >> 4;
	    m_x[3] = compbuf[1] & 0xf;
	    
	    // Quarter 0 needs a nonzero code, and m_x[3] may be set only if m_x[2] is.
	    if (m_x[1]==0)
	        return COMPRESS_INVALID_IMAGE;
	    if ( (m_x[2] == 0) && (m_x[3] != 0) )
	        return COMPRESS_INVALID_IMAGE;

	    // Rows per quarter: at height 400, quarter 0 has 100 rows, quarters 1–2 together have 200
	    // rows when m_x[2] is set, and quarter 3 has 100 rows when m_x[3] is set. Quarters that
	    // are not set get 0 rows.
	    l_pui_Dest[0] = i_i_TmpHeight = dst_height/4;

	    l_pui_Dest[1] = (m_x[2] != 0 ? dst_height/2 : 0);
	    l_pui_Dest[2] = (m_x[3] != 0 ? i_i_TmpHeight : 0);

	    
	    // Chooses how the present quarters are grouped into coded planes; the offsets put each
	    // group where COMP_unprocess_image expects it.
	    switch (m_x[0])
	    {
	          case 0:
	          {
	                 // One plane holds every present quarter back to back, starting at offset 0.
	                 l_pui_Offset[0] = 0;
	                 l_pui_Dest[0] = i_i_TmpHeight + l_pui_Dest[1] + l_pui_Dest[2];
	                 break;
	          }    
	          case 1:
	          {
	                 if(m_x[1] == 0)
	                      return COMPRESS_INVALID_IMAGE;
	                 // Two planes: quarter 0, then quarters 1–3 from row height/4. For 256×400
	                 // with every quarter set, plane 1 has 300 rows starting at offset 25600.
	                 l_pui_Offset[0] = 0;
	                 l_pui_Dest[0] = i_i_TmpHeight;
	                 l_pui_Offset[1] = i_i_TmpHeight * dst_width;
	                 l_pui_Dest[1] = l_pui_Dest[1] + l_pui_Dest[2];
	                 break;
	          }
	          case 2:
	          {
	                 if(m_x[2] == 0)
	                      return COMPRESS_INVALID_IMAGE;
	                 // Three planes: quarter 0, quarters 1–2 and quarter 3; for 256×400 their
	                 // offsets are 0, 25600 and 76800.
	                 l_pui_Offset[0] = 0;
	                 l_pui_Dest[0] = i_i_TmpHeight;
	                 l_pui_Offset[1] = i_i_TmpHeight * dst_width; 
	                 l_pui_Offset[2] = l_pui_Offset[1] + l_pui_Dest[1] * dst_width;
	                 l_pui_Dest[2] = l_pui_Dest[2];
	                 break;
	          }
	          default:
	          {
	                 // A plane-count code above 2, or a negative one, is rejected.
	                 return COMPRESS_INVALID_IMAGE;
	          }
	    }
	    
		    
	    
	    // Each nonzero exponent code n becomes the multiplier 2^(n−1); e.g. code 3 becomes 4, and
	    // code 1 becomes 1.
	    if (m_x[1]!= 0)
	          m_x[1] = 1 << (m_x[1] -1);
	    if (m_x[2]!= 0)
	          m_x[2] = 1 << (m_x[2] -1);
	    if (m_x[3]!= 0)
	          m_x[3] = 1 << (m_x[3] -1);

	
	    // Creates fresh histogram arrays. Each plane's COMP_read_histo writes all 256 counts
	    // again, so no clearing is needed between planes.
	    COMP_init_hiso();
		// Scratch buffer where every plane lands at its own offset; COMP_unprocess_image reads it
		// as four quarters.
		total_symbols = dst_width*dst_height;
		tmpuncompressedbuf = new byte[total_symbols];

		int i_i_HistCompressedSize = 2;						// Frequencies start after the two plane descriptor bytes
	    // Each plane is a histogram followed by its coded symbols. Both readers return the bytes
	    // they used, and i_i_HistCompressedSize moves past them so the next plane starts right
	    // after.
	    for ( i = 0 ; i <= m_x[0] ; i++ )
	    {
	    	i_i_CompressedSize = uCompbufsize - i_i_HistCompressedSize;
			// The rest of the payload is copied into a fresh array because both readers index from
			// 0.
			in_array = new byte[i_i_CompressedSize];
			System.arraycopy(compbuf,i_i_HistCompressedSize,in_array,0,i_i_CompressedSize );
	       
			retval = COMP_read_histo(in_array);
		    
		    if(retval < MORPHO_OK)
		    	break;		
			i_i_HistCompressedSize = i_i_HistCompressedSize + retval;
			
			i_i_CompressedSize = uCompbufsize - i_i_HistCompressedSize;
					
			in_array = new byte[i_i_CompressedSize];			
			System.arraycopy(compbuf,i_i_HistCompressedSize,in_array,0,i_i_CompressedSize );
					
			// Sized at width × rows symbols, e.g. 256 × 100 = 25600 for quarter 0 of a 256×400
			// image.
			byte planebuf[] = new byte[dst_width * l_pui_Dest[i]];
			retval = COMP_arit_decode( in_array, i_i_CompressedSize, dst_width, l_pui_Dest[i], planebuf);

			if(retval < MORPHO_OK)
	    		break;
			System.arraycopy(planebuf, 0, tmpuncompressedbuf, l_pui_Offset[i], planebuf.length);
	    	        
	    	i_i_HistCompressedSize = i_i_HistCompressedSize + retval;		
	    }

	    // Pixels are rebuilt only if every plane decoded; otherwise the negative code is returned
	    // as it is.
	    if (retval>=MORPHO_OK)
	    {
	          COMP_unprocess_image(uncompressedbuf, dst_width, dst_height, tmpuncompressedbuf, m_x[1], m_x[2], m_x[3] );
	          retval = MORPHO_OK;
	    }

	    // The histogram arrays are dropped whether or not decoding succeeded.
	    COMP_free_histo();
	    if (help)
	    	Log.d(TAG,"retval l_i_Ret : " + retval );
	    
	    return retval;
	}
	
	
	/**
	 * Function COMP_init_hiso initializes the global histogram array variables's. 
	 * @return MORPHO_OK always
	 */
	private static int COMP_init_hiso()
	{
		// Called once per image, before any plane's histogram is read.
		g_i_HistoTotalCount = 0;
		g_pui_HistoCount = new int[1024];
		g_pui_HistoLeftCount = new int[1024];
		return MORPHO_OK;
	}
	
	/**
	 * Function COMP_read_histo reads the histogram data and stores in the output buffer 
	 * @param compbuf - Histogram data
	 * @return The i_i_Index of the input data
	 */
	private static int COMP_read_histo(byte compbuf[])
	{	
		int i_i_Symbol = 0, i_i_Index = 0;				
		// Reads counts until all 256 symbols are filled; each input byte below 128 is the literal
		// count for one symbol.
		for(i_i_Symbol=0; i_i_Symbol < 256 ; )
		{
			
			if( (compbuf[i_i_Index++]&0xFF) < 128)
			{
				if( g_pui_HistoCount != null )
					g_pui_HistoCount[i_i_Symbol] = (compbuf[i_i_Index-1]&0xFF);
			}
			else
			{
				// Decompress to histogram
				int l_i_Count = (compbuf[i_i_Index-1]&0xFF) & 0x7F;

				// With bit 0x40 set, the count is the low six bits plus the next byte shifted left
				// by six; e.g. 0xC5 then 0x02 gives 5 + 128 = 133.
				if ((l_i_Count & 0x40) != 0) // isHuge
				{
					if( g_pui_HistoCount != null )
						g_pui_HistoCount[i_i_Symbol] = (l_i_Count & 0x3F)+(compbuf[i_i_Index++] << 6);
				}
				else // Not Huge
				{
					// Otherwise the low seven bits are a run of zero counts: 0x83 zeroes symbols
					// s, s+1 and s+2. A run that would pass symbol 255 returns -11.
					while(l_i_Count-- != 0)
					{
						if(i_i_Symbol == 256)
						{
							return -11;
						}
						if( g_pui_HistoCount != null )
						{
							g_pui_HistoCount[i_i_Symbol] = 0; // Clean out the histogram
							i_i_Symbol++;
						}
					}
					// Steps back one symbol because the loop's increment below would otherwise
					// skip the symbol after the run. A run of length 0 (byte 0x80) uses up the
					// byte without advancing.
					i_i_Symbol--;
				}
			}
			i_i_Symbol++;
		}

		// Turns the counts into cumulative form: HistoCount[s] becomes the sum of counts 0..s, and
		// HistoLeftCount[s] the sum of counts 0..s−1. For example, counts {3,0,5} become {3,3,8},
		// with left values {0,3,3}.
		if( g_pui_HistoLeftCount != null )
			g_pui_HistoLeftCount[0] = 0;
		for(i_i_Symbol=1; i_i_Symbol< 256; i_i_Symbol++)
		{
			if( (g_pui_HistoCount != null) && (g_pui_HistoLeftCount != null) )
			{
				g_pui_HistoCount[i_i_Symbol] = g_pui_HistoCount[i_i_Symbol] + g_pui_HistoCount[i_i_Symbol - 1];
				g_pui_HistoLeftCount[i_i_Symbol] = g_pui_HistoCount[i_i_Symbol - 1];
			}
		}

		if(g_pui_HistoCount != null)
			g_i_HistoTotalCount = g_pui_HistoCount[255];
		// The number of bytes used, so the caller can find where the coded symbols begin.
		return i_i_Index;
	}

	
    /**
     * 
     * Key Routine: Do the actual decoding and store the decoded symbols
     * in data_buf.
     * 
     * @param compbuf - compressed data
     * @param uCompbufsize - compressed data size
     * @param index - image width
     * @param max_size - number of rows to decode
     * @param data_buf - decoded symbols output
     * @return number of compressed bytes consumed, or -690 if the data runs out
     */	
    private static int COMP_arit_decode(byte compbuf[], 
					   int uCompbufsize,
                       int index,
                       int max_size,
                       byte data_buf[]) 
    {
          int i_i_Encoded;
          long i_i_LowRange,i_i_HighRange;
          long i_i_RangeSize;
          long i_i_RawSymbol;
          long i_i_ScaledHighRange;
          int i_i_Symbol;
          // Keeps the starting length so the number of bytes used can be returned at the end.
          int i_i_CompressedSize = uCompbufsize;
          int decoded_count = 0, write_index=0, read_index=0;
          // Bits are read most significant first; j is the next bit position within
          // compbuf[read_index].
          int j=7;

          /* Prime the decompressor with an initial compressed value. */

          i_i_Encoded = 0;
          cmparitcount++;
          // Loads the first 16 bits into the code register, which uses exactly two input bytes.
          for (int i=0; i<16; i++) 
          {
                 i_i_Encoded <<= 1;
          
                 i_i_Encoded += ( ((compbuf[read_index]>>j) & 1));

                 if (j-- == 0)
                 {
                    read_index++;
                    if (uCompbufsize == 0)
                    	return -690;
                    uCompbufsize--;
                    j = 7;
                 }
          }
          // Symbols are always written from the start of data_buf
          if(cmparitcount==2){
        	  // The caller copies each decoded plane to its own offset, so the write position
        	  // does not depend on how many calls came before.
        	  write_index = 0;
        	  cmparitcount =0;
          }

          // The current interval [low, high] starts as the whole 16-bit range.
          i_i_LowRange = 0;    
          i_i_HighRange = 0xffff;
          // Decodes exactly index × max_size symbols, i.e. width × rows.
          while (decoded_count < index*max_size )
          {
                 // The range size is at most 0x10000. The next step maps the code's position in
                 // the interval onto 0..total−1. With range 0x10000, code − low = 0x7FFF and total
                 // 8, it gives (0x8000×8−1)/0x10000 = 3, and with cumulative counts {3,3,8} that
                 // picks symbol 2.
                 i_i_RangeSize = i_i_HighRange - i_i_LowRange + 1;

                // i_i_Encoded ranges over the complete range of symbols 
                // first, undo the last encoding operation 
                 i_i_RawSymbol = 
                       (((i_i_Encoded - i_i_LowRange + 1)*(g_i_HistoTotalCount) - 1)
                       / i_i_RangeSize);

                //  then, figure out what symbol that represents 
                
                 i_i_Symbol = COMP_histo_fnd_symbol((int)i_i_RawSymbol);
                 // data_buf must hold width × rows bytes; the caller sizes planebuf to match.
                 data_buf[write_index++] = (byte)i_i_Symbol;
                 decoded_count++;

    	         // Next, rescale the bounds to this symbol 
                 i_i_ScaledHighRange = i_i_LowRange + 
                                (i_i_RangeSize*
                                  g_pui_HistoCount[i_i_Symbol])/
                                  (g_i_HistoTotalCount);
                 // The interval is narrowed to the symbol's slice. High was taken first because it
                 // also needs the old low. With range 0x10000, total 8 and symbol 2 (left 3,
                 // cumulative 8), low becomes 0x6000 and high becomes 0xFFFF.
                 i_i_LowRange += 
                                (i_i_RangeSize*
                                  g_pui_HistoLeftCount[i_i_Symbol])/
                                  (g_i_HistoTotalCount);
                 i_i_HighRange = i_i_ScaledHighRange - 1;

                 // Renormalises while the interval lies wholly in the lower half, the upper half
                 // (shifted down by HALF) or the middle quarters (shifted down by QTR). Each pass
                 // doubles the interval and shifts in one more code bit. For example, low 0x9000
                 // and high 0xA000 become 0x2000 and 0x4001 after one pass.
                 for(;;)
                 {
                  // while the top bits are the same or while things converge 
                        if((i_i_HighRange < HALF))
                        {
                        }
                        else if((i_i_LowRange >= HALF))
                        {
                              i_i_Encoded -= HALF;
                              i_i_LowRange -= HALF;
                              i_i_HighRange -= HALF;
                        }
                        else if( (i_i_LowRange >= QTR) && (i_i_HighRange < THREEQTR) )
                        {
                              i_i_Encoded -= QTR;
                              i_i_LowRange -= QTR;
                              i_i_HighRange -= QTR;
                        }
                        else
                        {
                               break;
                        }

                        i_i_LowRange = 2 * i_i_LowRange;

                        i_i_HighRange = 2*i_i_HighRange+1;

                        i_i_Encoded = (i_i_Encoded << 1);

                        i_i_Encoded += ((compbuf[read_index]>>j) & 1);

                       // After the eighth bit of a byte, reading moves to the next byte; if none
                       // is left, -690 is returned.
                       if (j-- == 0)
                       {
                                 read_index++;
                                 if (uCompbufsize == 0)
                                 {
                    	       	  if (help)
                     	         	Log.d(TAG,"loop :end y " + read_index );
                    	       	  if (help)
							   		Log.d(TAG,"loop :end " + (uCompbufsize - 1) );

                      			 return -690;
                         	   }
                        	      uCompbufsize--;                                    
                                j = 7;
                        }
                }
          }
          // A partly read last byte counts as used, so the next plane's histogram starts on a byte
          // boundary.
          if (j!=7) // possibly jumped boundary. Move up if we did
          {
        	if (uCompbufsize != 0)
               uCompbufsize--;                                    
            else
            {
       	       	if (help)
       	       		 Log.d(TAG,"COMP_arit_decode i_i_CompressedSize in if loop :end " + (uCompbufsize - 1) );

             	return -690; 
            }
          }       

          // Returns the bytes used. For example, with 500 bytes given, 37 whole bytes read and one
          // partial byte, 462 remain and 38 is returned.
          return i_i_CompressedSize - uCompbufsize;
    }
    
    /**
     * 
     * unprocessImage - this is to reverse the process of compression 
     * The image was broken into four planes.
     * This routine generates the original image from those planes.
     * essentially we rebuild the original image pixel values by adding
     * the difference to the image in each plane
     * 
     * @param bDest
     * @param width
     * @param height
     * @param out_array
     * @param m
     * @param m1
     * @param m2
     * @return
     */
	private static int COMP_unprocess_image( byte bDest[],
	                                 int width,
	                                 int height,
	                                 byte out_array[],
	                                 int m,		  
	                                 int m1,
	                                 int m2) 
	{
	    int L_x_Template, L_x_Template1, L_x_Template2, L_x_Template3, ui_Value;
	    int Total_Index =0;
	    byte  i_d_Temp[],i_d_Temp1[],i_d_Temp2[],i_d_Temp3[];
	    int l_i_Value;
	    int write_index;
		int ul_Size = width*height;
		// Each quarter holds one value per 2×2 block; 256×400 has 25600 blocks.
		int i_i_HalfSize = ul_Size/4;
		int i=0,j=0;

		i_d_Temp = new byte[i_i_HalfSize]; 
		i_d_Temp1 = new byte[i_i_HalfSize]; 
		i_d_Temp2 = new byte[i_i_HalfSize]; 
		i_d_Temp3 = new byte[i_i_HalfSize]; 
		
		// Quarter 0 is present in every case. Quarters 1 and 2 come from the half-height plane and
		// quarter 3 from the last quarter, matching the offsets set in COMP_uncompress_image.
		System.arraycopy(out_array,0,i_d_Temp,0,i_i_HalfSize );
		
		//If m1 is zero then i_d_Temp1 and i_d_Temp2 stay zero;
		if (m1!=0)
		{
			System.arraycopy(out_array,i_i_HalfSize,i_d_Temp1,0,i_i_HalfSize );
			System.arraycopy(out_array,ul_Size*2/4,i_d_Temp2,0,i_i_HalfSize );
		}
		
		//If m2 is zero then i_d_Temp3 stays zero;
		if (m2!=0)
		{
			System.arraycopy(out_array,ul_Size*3/4,i_d_Temp3,0,i_i_HalfSize );
		}
		
		
	    L_x_Template  = 0;
	    L_x_Template1 = 0;
	    L_x_Template2 = 0;
	    L_x_Template3 = 0;

	    Total_Index =0;
	    ui_Value =0;
		
	    // Walks the image in 2×2 blocks, row by row; ui_Value indexes the current block in all
	    // four quarters.
	    for(i=0;i<height;i=i+2)
	    {
	    	for(j=0;j<width;j=j+2)
	    	{
	    		// Quarter 0 is delta-coded: each value is the previous decoded value plus the
	    		// stored difference, wrapping within a byte. The very first value is used as
	    		// stored.
	    		if(Total_Index!=0)
                        i_d_Temp[ui_Value] +=  i_d_Temp[ui_Value-1] ;
                    
                // Quarter 0 is read unsigned (0..255), while the other three are scaled by their
                // multipliers and taken as signed bytes, so they act as positive or negative
                // corrections.
                L_x_Template = (i_d_Temp[ui_Value] * m) & 0xFF;

                if (m1!=0){
                	L_x_Template1 = (byte) (i_d_Temp1[ui_Value] * m1);
                	L_x_Template2 = (byte) (i_d_Temp2[ui_Value] * m1);
                }
                if (m2!=0)
                	L_x_Template3 = (byte) (i_d_Temp3[ui_Value] * m2);

                // The four pixels of the block are a±b±c±d, clamped to 0..255. For a=100, b=5,
                // c=−2 and d=1 this gives 104 top-left, 92 top-right, 106 bottom-left and 98
                // bottom-right.
                l_i_Value = L_x_Template + L_x_Template1 + L_x_Template2 + L_x_Template3;
                if(l_i_Value < 0)
                	l_i_Value=0;
                else if( l_i_Value > 255)
                	l_i_Value=255;

                // Top-left goes to (i, j); the writes that follow fill (i, j+1), then (i+1, j) and
                // (i+1, j+1).
                write_index = i*width+j;
                bDest[write_index] = (byte)l_i_Value;

            	++write_index;

                l_i_Value =L_x_Template  - L_x_Template1 + L_x_Template2 - L_x_Template3;
                 if(l_i_Value < 0)
                   	l_i_Value=0;
                 else if( l_i_Value > 255)
                  	l_i_Value=255;
                bDest[write_index] = (byte)l_i_Value;
		
                write_index = (i+1) * width + j;
                l_i_Value = L_x_Template  + L_x_Template1 - L_x_Template2 - L_x_Template3;  
                if(l_i_Value < 0)
                   	l_i_Value=0;
                else if( l_i_Value > 255)
                   	l_i_Value=255;
		        bDest[write_index] = (byte)l_i_Value;
		        	
		        ++write_index;
		        l_i_Value = L_x_Template  - L_x_Template1 - L_x_Template2 + L_x_Template3;   
		        if(l_i_Value < 0)
		           	l_i_Value=0;
		        else if( l_i_Value > 255)
		           	l_i_Value=255;
		        bDest[write_index] = (byte)l_i_Value;
		        	
		        ui_Value = ui_Value +1;
		        Total_Index = Total_Index + 2;
			}
	    
	    }
	    return MORPHO_OK;
	}
    
	
	
    /**
     * 
     * @return MORPHO_OK
     */
	private static int COMP_free_histo()
	{	 
        // COMP_read_histo skips its stores while these arrays are null, so COMP_init_hiso has to
        // run again before the next decode.
        g_pui_HistoLeftCount = null;
        g_pui_HistoCount = null;
        return MORPHO_OK;
	}

	/**
	 * Function COMP_histo_fnd_symbol finds the first symbol whose cumulative frequency exceeds the given value
	 * @param i_i_Temp - Scaled frequency value
	 * @return i_i_Symbol, or 0 if none is found
	 */
	private static int COMP_histo_fnd_symbol(int i_i_Temp)
	{
		int i_i_Symbol;
		// Linear search over the cumulative counts. With {3,3,8,…}, a target of 0–2 returns symbol
		// 0 and a target of 3 returns symbol 2. A symbol s above 0 with a zero count is never
		// returned, because its cumulative value equals that of s−1, which is found first.
		for(i_i_Symbol=0; i_i_Symbol < 256 ; i_i_Symbol++)
		{
			if (g_pui_HistoCount[i_i_Symbol] > i_i_Temp)
				return i_i_Symbol;
		}
		// Reached only when the target is not below the total count.
		return 0;
	}
	
	
	/************************************************************************
	**		Conversion of Raw image(un-compressed) data to BMP format
	************************************************************************/
	/**
	 * Function bConvertRaw2bmp will convert RAW data to BMP format
	 * @param bUncompressedRawImageData - Uncompressed Image Data
	 * @return BMP Image data
	 */
	public static byte[] bConvertRaw2bmp(byte bUncompressedRawImageData[])
	{

		if (help)
			Log.d(TAG,"ConvertRaw2bmp");
		
		if ((bUncompressedRawImageData == null) || (bUncompressedRawImageData.length == 0)) {
			if (bUncompressedRawImageData == null)
				Log.e(TAG, "Invalid bUncompressedRawImageData ");
			else
				Log.e(TAG, "Invalid bUncompressedRawImageData Length "+ bUncompressedRawImageData.length);
			return null;
		}

		try {
			byte bBMPImageData[] = null;

			// BITMAP FILE HEADER
			class BMPFHDR {
				byte bmid0;
				byte bmid1;
				int  filesize;
				int  rfu;
				int  bmoffset;
			};

			BMPFHDR bmpfhdr = new BMPFHDR();

			// BITMAP INFORMATION HEADER
			class BMINFOHEADER {
				int headersize;
				int hor_width;
				int ver_width;
				short planes;
				short bpp;
				int comptype;
				int imagesize;
				int hor_res;
				int ver_res;
				int used_colors;
				int imp_colors;
			};

			BMINFOHEADER bminfoheader = new BMINFOHEADER();

			int i = 0;
			int uCount = 0;

			int bmpraw_size = bUncompressedRawImageData.length;
			byte mBMPRaw_buffer[] = new byte[bmpraw_size];
			
			// 8-bit BMP layout: a 14-byte file header plus a 40-byte info header (54 bytes), then
			// 256 palette entries of 4 bytes (1024 bytes), then the pixels. The raw buffer's 12
			// header bytes are not written.
			int bmp_size = bmpraw_size + 1024 + 54;
			bBMPImageData = new byte[bmp_size];
			
			System.arraycopy(bUncompressedRawImageData, 0, mBMPRaw_buffer, 0, bmpraw_size);
			
			bmpfhdr.bmid0 = 0x42;
			bmpfhdr.bmid1 = 0x4D;
			// The recorded size is the headers plus the pixel bytes: for a 102412-byte raw buffer,
			// 1078 + 102400 = 103478.
			bmpfhdr.filesize = bmp_size - 12;
			bmpfhdr.rfu = 0;
			// Pixels start after the 54 header bytes and the 1024 palette bytes.
			bmpfhdr.bmoffset = 1078;

			bminfoheader.headersize = 0x28;
			// Width and height come from the raw header's little-endian fields. Rows are copied
			// without padding; BMP rows are 4-byte aligned, which an 8-bit row meets when the
			// width is a multiple of 4, such as 256.
			bminfoheader.hor_width = ((((int) mBMPRaw_buffer[5] << 8) & 0xFF00) | (0x00FF & ((int) mBMPRaw_buffer[4])));
			bminfoheader.ver_width = ((((int) mBMPRaw_buffer[3] << 8) & 0xFF00) | (0x00FF & ((int) mBMPRaw_buffer[2])));
			bminfoheader.planes = 1;
			bminfoheader.bpp = (short) mBMPRaw_buffer[11];
			bminfoheader.comptype = 0;
			bminfoheader.imagesize = 0;
			bminfoheader.hor_res = 0;
			bminfoheader.ver_res = 0;
			bminfoheader.used_colors = 0;
			bminfoheader.imp_colors = 0;

			uCount = 0;

			// Every field is written little-endian, one byte at a time, in BMP field order.
			bBMPImageData[uCount++] = bmpfhdr.bmid0;
			bBMPImageData[uCount++] = bmpfhdr.bmid1;
			bBMPImageData[uCount++] = (byte) bmpfhdr.filesize;
			bBMPImageData[uCount++] = (byte) (bmpfhdr.filesize >> 8);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.filesize >> 16);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.filesize >> 24);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.rfu);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.rfu);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.rfu);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.rfu);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.bmoffset);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.bmoffset >> 8);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.bmoffset >> 16);
			bBMPImageData[uCount++] = (byte) (bmpfhdr.bmoffset >> 24);

			bBMPImageData[uCount++] = (byte) bminfoheader.headersize;
			bBMPImageData[uCount++] = (byte) (bminfoheader.headersize >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.headersize >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.headersize >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_width);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_width >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_width >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_width >> 24);

			// Height is copied straight from raw bytes 2–3 with zero upper bytes. A positive
			// height tells BMP readers that the first stored row is the bottom one.
			bBMPImageData[uCount++] = mBMPRaw_buffer[2];
			bBMPImageData[uCount++] = mBMPRaw_buffer[3];
			bBMPImageData[uCount++] = (byte) (0);
			bBMPImageData[uCount++] = (byte) (0);

			bBMPImageData[uCount++] = (byte) bminfoheader.planes;
			bBMPImageData[uCount++] = (byte) (bminfoheader.planes >> 8);

			// Bits per pixel is written as a constant 8, matching the one-byte grey pixels.
			bBMPImageData[uCount++] = (byte) 8;
			bBMPImageData[uCount++] = (byte) (0);

			bBMPImageData[uCount++] = (byte) bminfoheader.comptype;
			bBMPImageData[uCount++] = (byte) (bminfoheader.comptype >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.comptype >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.comptype >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.imagesize);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imagesize >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imagesize >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imagesize >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_res);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_res >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_res >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.hor_res >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.ver_res);
			bBMPImageData[uCount++] = (byte) (bminfoheader.ver_res >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.ver_res >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.ver_res >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.used_colors);
			bBMPImageData[uCount++] = (byte) (bminfoheader.used_colors >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.used_colors >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.used_colors >> 24);

			bBMPImageData[uCount++] = (byte) (bminfoheader.imp_colors);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imp_colors >> 8);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imp_colors >> 16);
			bBMPImageData[uCount++] = (byte) (bminfoheader.imp_colors >> 24);

			// Greyscale palette: entry i has blue = green = red = i plus a zero reserved byte, so
			// each pixel byte shows as its own grey level.
			for (i = 0; i <= 255; i++) {
				bBMPImageData[uCount++] = (byte) (i & 0xFF);
				bBMPImageData[uCount++] = (byte) (i & 0xFF);
				bBMPImageData[uCount++] = (byte) (i & 0xFF);
				bBMPImageData[uCount++] = 0;
			}

			// uCount is 1078 here, and the pixels after the raw header are copied there in their
			// stored row order.
			System.arraycopy(mBMPRaw_buffer, 12, bBMPImageData, uCount, bmpraw_size - 12);

			return bBMPImageData;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/*****************************************************************
	 * 	Conversion of Raw image (un-compressed) data to ISOFIR Format
	 ******************************************************************/
	public static byte[] bConvertRaw2ISOFIR(byte bUncompressedRawImageData[]) {
		try{
		if (help)
			Log.d(TAG,"ConvertRaw2ISOFIR");
		
		if ((bUncompressedRawImageData == null) || (bUncompressedRawImageData.length == 0)) {
			if (bUncompressedRawImageData == null)
				Log.e(TAG, "Invalid bUncompressedRawImageData ");
			else
				Log.e(TAG, "Invalid bUncompressedRawImageData Length "+ bUncompressedRawImageData.length);
			return null;
		}
		
		
		int bmpraw_size = bUncompressedRawImageData.length;
		byte mBMPRaw_buffer[] = new byte[bmpraw_size];
		// The output is the fixed prefix followed by the pixels without the 12-byte raw header,
		// with 46 bytes set aside for the prefix.
		byte bISOFIRImageData[] = new byte[(bmpraw_size + 46 ) - 12];
		 
		// The prefix is a constant; nothing in it is taken from the input's dimensions.
		byte fIRFormat[]=HexString.hexToBuffer("464952003031300000000001902e0000001f010101f401f401f401f4080000000001900e00010100000100019000");
		
		System.arraycopy(bUncompressedRawImageData, 0, mBMPRaw_buffer, 0, bmpraw_size);

		System.arraycopy(fIRFormat, 0, bISOFIRImageData, 0, fIRFormat.length);
		// The pixels start right after the prefix; a prefix longer than the space set aside makes
		// this copy throw, and the catch returns null.
		System.arraycopy(mBMPRaw_buffer, 12, bISOFIRImageData, fIRFormat.length, bmpraw_size -12);
		
		return bISOFIRImageData;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/*****************************************************************
	 * 	Conversion of Raw image (un-compressed) data to wsq Format
	 * fBitrate range should be [0.75 - 2.25]
	 ******************************************************************/
	public static byte[] bConvertRaw2Wsq(byte bRAWImageData[],
										 float fBitrate,
										 boolean uNISTHeaderInfo) {
	
		//Image Width 256 , Height 400
		int uImageWidth = 256;
		int uImageHeight = 400;
		
		byte tempraw[]=null;
		try
		{
			//Validates the input data length
			if((bRAWImageData == null) || (bRAWImageData.length != (uImageWidth*uImageHeight + 12))){
				if (bRAWImageData == null)
					Log.e(TAG, "Invalid bRAWImageData ");
				else
					Log.e(TAG, "Invalid bRAWImageData Length "+bRAWImageData.length);
				return null;
			}
			// Bitrates outside 0.75–2.25 are rejected before any work is done.
			if((fBitrate < 0.75f) || (fBitrate > 2.25f)){
				Log.e(TAG, "fBitrate out of Range [0.75 - 2.25]");
				return null;
			}else{
				if(help){ Log.i(TAG, "fBitrate is in Range [0.75 - 2.25]"); }
			}
			
			if(help)
			{
				Log.i(TAG, "bConvertRAW2WSQ Raw_Len: "+bRAWImageData.length);
			}

			if(help){
				if(uNISTHeaderInfo){
					Log.i(TAG,"NIST Header is Required");
				}else {
					Log.i(TAG,"NIST Header is NOT Required");
				}	
			}
		
			// Strips the 12-byte raw header, leaving 102400 pixel bytes.
			tempraw= new byte[bRAWImageData.length-12];
			
			System.arraycopy(bRAWImageData,12,tempraw ,0, tempraw.length);
            
			
			if(help) Log.e(TAG, "Creating Bitmap");
			
			byte [] bMask = new byte[tempraw.length];

			int uIndex = 0;
			// Reverses the row order, so output row 0 is input row 399. bConvertWsq2Raw flips the
			// rows back the same way.
			for(int i = (uImageHeight-1); i >=0 ; i--)
			{
				for(int j = 0; j < uImageWidth; j++)
				{
					bMask[uIndex++] = tempraw[(i*uImageWidth + j)];
				}
			}
			if(help) Log.e(TAG, "Bitmap Rotated");
		
			// Wraps the flipped pixels at the fixed 256×400 size with 8 bits per pixel.
			Z_Bitmap bmpWsq = new Z_Bitmap(bMask,uImageWidth,uImageHeight,-1, 8,1);
			
			if(help)
				Log.e(TAG, "Bitmap Generated.... Encoding WSQ.... ");
			
			
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			
			// Encodes into memory at the requested bitrate; the flag chooses whether the NIST
			// header is written.
			Z_WSQEncoder.encode(os, bmpWsq, fBitrate, uNISTHeaderInfo,"");  
			byte byteshwbmp[] =  os.toByteArray();
			if(help)
			{
				if(byteshwbmp != null)
					Log.e(TAG, "Error bout len ....... "+byteshwbmp.length);
				else
					Log.e(TAG, "Error due to bytos.......");
			}
			
			return byteshwbmp;
		}
		catch (Exception e) {
			// The exception is reported only when help is set; the caller just receives null.
			if(help){
				Log.e(TAG, "Exception in conversion.... ");
				e.printStackTrace();
				}
		}
		return null;
	}

	/***************************************************************************************
	 * 	Conversion of WSQ format uncompression to RAW un-compressed
	 **************************************************************************************/

	public static byte[] bConvertWsq2Raw(byte bWSQImageData[]) {
		try {
			if (help)
				Log.d(TAG, "bConvertWSQ2RAW");

			if ((bWSQImageData == null) || (bWSQImageData.length == 0)) {
				if (bWSQImageData == null)
					Log.e(TAG, "Invalid bWSQImageData ");
				else
					Log.e(TAG, "Invalid bWSQImageData Length "+bWSQImageData.length);
				return null;
			}

			Z_Bitmap bmpraw = Z_WSQDecoder.decode(new ByteArrayInputStream(bWSQImageData));

			// Puts a fixed 12-byte raw header in front of the decoded pixels.
			byte bOut[] = convertBit(bmpraw);
			if (help)
				Log.e(TAG, ">>>>> Len of bOut : " + bOut.length);
			
			byte buHdr[] = new byte[12];
			System.arraycopy(bOut, 0, buHdr, 0, 12);

			byte Temp1[] = new byte[bOut.length - 12];
			byte Temp[] = new byte[bOut.length - 12];

			System.arraycopy(bOut, 12, Temp1, 0, Temp1.length);

			if (help)
				Log.e(TAG, "Copy Complete....");

			int uIndex = 0;
	
			// Undoes bConvertRaw2Wsq's vertical flip with the size fixed at 256×400. A decoded
			// image with fewer pixels makes the indexing throw, and the catch returns null.
			for (int i = 399; i >= 0; i--) {
				for (int j = 0; j < 256; j++) {
					Temp[uIndex++] = Temp1[(i * 256 + j)];
	
				}
			}

			if (help)
				Log.e(TAG, "INVERT Complete....");

			// Reassembles the header and the reordered pixels at the same total length as bOut.
			byte b32ImageData[] = new byte[bOut.length];

			System.arraycopy(buHdr, 0, b32ImageData, 0, 12);
			System.arraycopy(Temp, 0, b32ImageData, 12, Temp.length);
		
			if (help)
				Log.e(TAG, "Hdr + Data Complete....");

			return b32ImageData;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Chains bConvertWsq2Raw and bConvertRaw2bmp, so the result is an 8-bit greyscale BMP.
	 */
	public static byte[] bConvertWsq2Bmp(byte bWSQImageData[]) {

		try {
			if (help)
				Log.d(TAG, "bConvertWSQ2BMP");

			if ((bWSQImageData == null) || (bWSQImageData.length == 0)) {
				if (bWSQImageData == null)
					Log.e(TAG, "Invalid bWSQImageData ");
				else
					Log.e(TAG, "Invalid bWSQImageData Length "
							+ bWSQImageData.length);
				return null;
			}
		
			//Convert wsq to raw and raw to bmp
			byte[] bUncompRawData = bConvertWsq2Raw(bWSQImageData);
			// A null from the WSQ step makes bConvertRaw2bmp log an error and return null.
			return bConvertRaw2bmp(bUncompRawData);

		} catch (Exception e) {
		}

		return null;

	}

	/**
	 * @param wsqImageData Image data
	 * @return Raw image data with a 12 byte header
	 */
	private static byte[] convertBit(Z_Bitmap wsqImageData) {
		if (help)
			Log.d(TAG, "convertBit");

		int uIwidth = wsqImageData.getWidth();
		int uIheight = wsqImageData.getHeight();

		byte Pixels[] = wsqImageData.getPixels();

		// The header bytes are a constant; the decoded width and height are only logged.
		String HexValue = "000a90010001f401f4012c08";
		byte bHdr[] = HexString.hexToBuffer(HexValue);
		if (help)
			Log.d(TAG, "Header Data : " + HexString.bufferToHex(bHdr));

		byte baRaw[] = new byte[Pixels.length + 12];

		System.arraycopy(bHdr, 0, baRaw, 0, bHdr.length);
		System.arraycopy(Pixels, 0, baRaw, 12, Pixels.length);

		if (help)
			Log.e(TAG, "Processed Image Width:" + uIwidth + ", Height:"
					+ uIheight + ", Len:" + Pixels.length);
		if (help)
			Log.w(TAG, "Processed Raw Data Len : " + baRaw.length);

		return baRaw;
	}
	
	/**
	 * API to get FPS image data.
	 * 
	 * @param bmpFPSImage
	 *            FPS image of 256x400 pixels
	 * @return image bmp bufffer of 384x400 pixels
	 */
	public static byte[] bGetFpsImageBmpData(Bitmap bmpFPSImage) {
		Bitmap bmpReShapedImg = null;
		Paint cleanPainter;
		int uImage = 256;
		int uHeight = 400;

		// Only 256×400 input is accepted. A null bitmap throws NullPointerException here, since
		// nothing catches it.
		if ((bmpFPSImage.getWidth() == uImage)
				&& (bmpFPSImage.getHeight() == uHeight)) {
			cleanPainter = new Paint(Paint.LINEAR_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);

			cleanPainter.setStyle(Paint.Style.FILL);
			cleanPainter.setColor(Color.WHITE);

			// 64x400
			Bitmap bmpLeftImage = Bitmap.createBitmap(64, 400,
					Bitmap.Config.RGB_565);
			Canvas leftCanvas = new Canvas(bmpLeftImage);
			// drawPaint floods the whole 64×400 side bitmap with the white paint.
			leftCanvas.drawPaint(cleanPainter);
			leftCanvas.save();
			leftCanvas.restore();
			// 64x400
			Bitmap bmpRightImage = Bitmap.createBitmap(64, 400,
					Bitmap.Config.RGB_565);
			Canvas RightCanvas = new Canvas(bmpRightImage);
			RightCanvas.drawPaint(cleanPainter);
			RightCanvas.save();
			RightCanvas.restore();

			// Joins left, image and right into 64 + 256 + 64 = 384 columns, the only width
			// bGetBmpFileData accepts.
			bmpReShapedImg = mergeBitmap(bmpLeftImage, bmpFPSImage,
					bmpRightImage);

			if (help) {
				Log.d(TAG, "The Final bitmap is   Width:"
						+ bmpReShapedImg.getWidth() + ", Height:"
						+ bmpFPSImage.getHeight());
			}
			return bGetBmpFileData(bmpReShapedImg);
		}

		else {
			Log.e(TAG, "Invalid Input Fps Image,  Width:" + bmpFPSImage.getWidth() + ", Height:" + bmpFPSImage.getHeight());
		}
		return null;
	}

	/**
	 * @param bmpImage bitmap image data
	 * @return Conversion of bitmap data to RGB_565 format
	 */
	private static Bitmap bmpConvertTo_24Bit(Bitmap bmpImage) {
		Bitmap out_bmp24BitImg = null;
		Canvas bmpCanvas;
		Paint backgroundPaint = null;
		try {
			// RGB_565 input is returned as it is; any other config is redrawn onto a new RGB_565
			// bitmap of the same size.
			if (bmpImage.getConfig() == Bitmap.Config.RGB_565) { // If Image is
																	// already
																	// RGB_565
				out_bmp24BitImg = bmpImage;
			} else {
				out_bmp24BitImg = Bitmap.createBitmap(bmpImage.getWidth(),
						bmpImage.getHeight(), Bitmap.Config.RGB_565);
				bmpCanvas = new Canvas(out_bmp24BitImg);
				backgroundPaint = new Paint();
				backgroundPaint.setColor(Color.BLACK);
				bmpCanvas.drawBitmap(bmpImage, 0, 0, backgroundPaint);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return out_bmp24BitImg;
	}

	/**
	 * @param From_fps Left Image BMP(64x400)
	 * @param FPS_image Image Data
	 * @param From_fps1 Right Image BMP(64x400)
	 * @return concatenation of three bitmaps applied condition
	 */
	private static Bitmap mergeBitmap(Bitmap From_fps, Bitmap FPS_image,
			Bitmap From_fps1) 
	{
		Canvas bmpCanvas;
		Bitmap out_bmpFpsImage = null;
		int uResWi = 0;
		if (help)
			Log.d(TAG, "mergeBitmap");

		// All three heights have to match; otherwise null is returned.
		if ( (From_fps.getHeight() == FPS_image.getHeight())
		&&(From_fps.getHeight() == From_fps1.getHeight()) ) 
		{
			uResWi = From_fps.getWidth() + FPS_image.getWidth()
					+ From_fps1.getWidth();

			if (help)
				Log.d(TAG, "Resultant Width : " + uResWi);

			// The result width is the sum of the three widths, e.g. 384 for the padded image.
			out_bmpFpsImage = Bitmap.createBitmap(uResWi, From_fps.getHeight(),
					Bitmap.Config.RGB_565);
			bmpCanvas = new Canvas(out_bmpFpsImage);
			// Draws left to right at x = 0, the left width, and the left plus middle widths.
			bmpCanvas.drawBitmap(From_fps, 0, 0, null);
			bmpCanvas.drawBitmap(FPS_image, From_fps.getWidth(), 0, null);
			bmpCanvas.drawBitmap(From_fps1, (From_fps.getWidth() + FPS_image
					.getWidth()), 0, null);
		}
		
		return out_bmpFpsImage;

	}

	/**
	 * Function to write 24bits RGB pixel values
	 * 
	 * @param image_pixcel
	 * @return
	 * @throws IOException
	 */
	private static byte[] write24BitForPixcel(int image_pixcel)
			throws IOException {
		int ip_temp = image_pixcel;
		// Emits bits 0–7, 8–15 and 16–23 in that order and drops the top byte. For an Android
		// colour int (0xAARRGGBB) that is blue, green, red, the byte order 24-bit BMP pixels use.
		int oneD_R = ip_temp & 0xFF;

		ip_temp = image_pixcel;
		int oneD_G = (ip_temp & 0xFF00) >> 8;

		ip_temp = image_pixcel;
		int oneD_B = (ip_temp & 0xFF0000) >> 16;

		byte op_temp[] = new byte[BYTE_PER_PIXEL];
		op_temp[0] = (byte) (oneD_R);
		op_temp[1] = (byte) (oneD_G);
		op_temp[2] = (byte) (oneD_B);

		return op_temp;
	}

	/**
	 * Function to write 32bit int value in bmp
	 * 
	 * @param value
	 * @return
	 * @throws IOException
	 */
	private static byte[] writeInt(int value) throws IOException {
		int a = value;
		byte[] op = new byte[4];
		// Little-endian: 0x12345678 gives 78 56 34 12.
		op[0] = (byte) (a & 0xFF);

		a = value;
		op[1] = (byte) ((a & 0xFF00) >> 8);

		a = value;
		op[2] = (byte) ((a & 0xFF0000) >> 16);

		a = value;
		op[3] = (byte) ((a & 0xFF000000) >> 24);
		return op;
	}

	/**
	 * Function to write 16bit value(short) in bmp
	 * 
	 * @param value
	 * @return
	 * @throws IOException
	 */
	private static byte[] writeShort(short value) throws IOException {
		short a = value;
		byte[] op = new byte[2];
		// Little-endian: 0x0102 gives 02 01.
		op[0] = (byte) (a & 0xFF);

		a = value;
		op[1] = (byte) ((a & 0xFF00) >> 8);

		return op;
	}

	/**
	 * Writes an uncompressed 24-bit BMP: a 54-byte header, then rows from the bottom image row
	 * upward, three bytes per pixel.
	 */
	public static byte[] bGetBmpFileData(Bitmap bitMapImage) {
		byte[] body = null;
		int uHeader = 54;

		if ((bitMapImage == null)) {
			return null;
		}
		// Only 384-wide bitmaps are accepted, the width that bGetFpsImageBmpData produces.
		if (bitMapImage.getWidth() != 256 + 64 + 64) {
			Log.e(TAG, "Invalid Input BMP Image,  Width:" + bitMapImage.getWidth() + ", Height:" + bitMapImage.getHeight());
			return null;
		}
		Bitmap bmpConvertedImage;
		if ((bitMapImage.getConfig() == Bitmap.Config.RGB_565)) {
			bmpConvertedImage = bitMapImage;
		} else {
			bmpConvertedImage = bmpConvertTo_24Bit(bitMapImage);
		}
		try {
			ByteBuffer buffer;
			int bffsize = 0;
			int uPadding = 0;
			int uImgSize = 0;
			byte bWidthData[] = null;
			int uIwidth = bmpConvertedImage.getWidth();
			int uIheight = bmpConvertedImage.getHeight();

			// 24 bits per pixcel
			if (isBmpWidth4Times(uIwidth)) {
				uPadding = (BMP_WIDTH_OF_TIMES - (uIwidth % BMP_WIDTH_OF_TIMES));
				bWidthData = new byte[uPadding * BYTE_PER_PIXEL];
				for (int i = 0; i < bWidthData.length; i++) {
					bWidthData[i] = (byte) 0xFF;
				}
			}
			// Pixel count plus padding: for 384×400 this is 153600, giving 153600 × 3 + 54 =
			// 460854 bytes.
			uImgSize = uIheight * uIwidth + (uPadding * uIheight);
			bffsize = (uImgSize * BYTE_PER_PIXEL) + uHeader;

			int Pixcel[] = new int[uIwidth * uIheight];
			// getPixels fills row-major ARGB ints, top row first.
			bmpConvertedImage.getPixels(Pixcel, 0, uIwidth, 0, 0, uIwidth, uIheight);

			buffer = java.nio.ByteBuffer.allocate(bffsize);
			// write bmp body header
			buffer.put((byte) 'B');
			buffer.put((byte) 'M');

			buffer.put(writeInt(bffsize));// put file size
			buffer.put(writeShort((short) 0));// 2 bytes Application specific
			buffer.put(writeShort((short) 0));// 2 bytes Application specific

			// The pixel data offset equals the header size because no palette is written.
			buffer.put(writeInt(uHeader));
			buffer.put(writeInt(40));// 40 fixed
			buffer.put(writeInt(uIwidth));// width
			buffer.put(writeInt(uIheight));// height
			buffer.put(writeShort((short) 1));// 1 fixed
			buffer.put(writeShort((short) 24));// 24bit

			buffer.put(writeInt(0));// Store as uncompressed
			buffer.put(writeInt(uImgSize * BYTE_PER_PIXEL));// size of file body
			buffer.put(writeInt(0));// resolution
			buffer.put(writeInt(0));// resolution
			buffer.put(writeInt(0));// use all colors
			buffer.put(writeInt(0));// all are important

			// writing file body
			// bottom up process
			for (int wh = uIheight; wh > 0; wh--) {
				// Rows are taken from last to first, so the file is bottom-up to match the
				// positive height written above; within each row, pixels go left to right.
				for (int j = (wh - 1) * uIwidth; j < wh * uIwidth; j++) {
					buffer.put(write24BitForPixcel(Pixcel[j]));// put one
																// pixcel
																// color
																// data

					if (uPadding > 0) {
						// Reached only when uPadding is positive, which does not happen for the
						// 384-wide images accepted above.
						if (isBitmapWidthLastPixcel(uIwidth, j)) {
							buffer.put(bWidthData);// put padding data
						}
					}
				}
			}
			body = buffer.array();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * Function to check whether bitmap has to pad or not
	 * 
	 * @param i_i_Width
	 *            , i_i_Count
	 * @return boolean(true/false)
	 */
	private static boolean isBitmapWidthLastPixcel(int i_i_Width, int i_i_Count) {
		// Consulted only when row padding is active.
		return (i_i_Count > 0) ? ((i_i_Count % (i_i_Width - 1)) == 0 ? true
				: false) : false;
	}

	/**
	 * Function to get the width of bitmap is 4 times or not
	 * 
	 * @param i_i_Width
	 * @return boolean(true/false)
	 */
	private static boolean isBmpWidth4Times(int i_i_Width) {
		// True when the width is not a multiple of 4, i.e. when rows need padding; 384 gives
		// false.
		return (i_i_Width % BMP_WIDTH_OF_TIMES) > 0 ? true : false;
	}
	
}
