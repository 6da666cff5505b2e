package com.renratra.readwrite;

/**
 * This class is used for performing FPS configurations : 
 * 	1. No of Finger
 * 	2. TimeOut 
 */
public class FpsConfig {
	
    /** <tt>Stores No Of finger for which configuration to be done.</tt> */
	int iNoOfFinger;	

    /** <tt>FPS TimeOut byte</tt> */
	byte byTimeOut;

    /**
    * <tt>Initialize FpsConfig.</tt>
    */
	public FpsConfig() {}

    /**
    * <tt>Parameterized constructor.</tt>
    *
    * @param iNoOfFinger <tt>No Of finger for which configuration to be done</tt>
	* @param byTimeOut <tt>FPS TimeOut byte</tt>
    */
	public FpsConfig(int iNoOfFinger, byte byTimeOut) {
		// Values are stored as given, with no range check, so a zero or negative finger count is
		// accepted.
		super();
		this.iNoOfFinger = iNoOfFinger;
		this.byTimeOut = byTimeOut;
	}

    /**
    * <tt>No Of finger for which configuration to be done is return.</tt>
    *
    * @return <tt>No of finger in int format</tt>
    *                
    */
	public int getNoOfFinger() {
		return iNoOfFinger;
	}

    /**
    * <tt>A function to set no of fingers.</tt>
    *
    * @param iNoOfFinger <tt>No Of finger in int format</tt>
    */
	public void setNoOfFinger(int iNoOfFinger) {
		this.iNoOfFinger = iNoOfFinger;
	}

    /**
    * <tt>FPS TimeOut byte is returned.</tt>
    *
    * @return <tt>Timeout byte</tt>
    *                
    */
	public byte getTimeOut() {
		return byTimeOut;
	}

    /**
    * <tt>A function to set fps timeout.</tt>
    *
    * @param byTimeOut <tt>FPS TimeOut byte</tt>
    */
	public void setTimeOut(byte byTimeOut) {
		// byte is signed, so a timeout above 127 reads back negative; for example (byte) 200
		// returns -56.
		this.byTimeOut = byTimeOut;
	}
	
}
