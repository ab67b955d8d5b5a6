/*
 * Holds shared constants as static fields: preference and lookup keys, file names, sizes and
 * position tables. The statics start as null or 0 and are filled only when a Parameters object is
 * constructed. Each construction rewrites them with the same values, so code that reads them
 * statically needs an instance built first.
 */
package com.CytaNex;

public class Parameters {
	
	public static String[]  VCBO_KEY = null;
	/*Preferences  Key*/
    public static String BABYNAME_KEY = null,BABYDOB_KEY = null,BABYAOM_KEY = null,BABYVCDAY_KEY = null,BABYNOTICE_KEY = null,FIRST_KEY = null;
    public static String VLBO_INKEY = null,VCID_INKEY = null,VCTITLE_INKEY = null,VCVISIBILE_INKEY = null,VCBOKEY_INKEY = null,VCSERVICEKEY_INKEY = null;
    public static String FILENAME = null,PHOTONAME = null,DUOYIFENZIP = null,FENYANZIP = null,DUOYIFENNAME = null,FENYANNAME = null,MOBILE_STR = null,URL_STR = null;
    /**The initial value of width with Timeline.png*/
    public static int TIMELINEW = 0,TIMELINEH = 0;
    public static int VACCINEXS[] = null,VACCINEYS[] = null,VACCINEWS[] = null,VACCINEHS[] = null,VCINFOIDS[] = null;
    public static int VCAOMIDS[][] = null;  
    public static int TIPW = 0,TIPH= 0;
	public Parameters(){
		init_member();
	}
	
	private void init_member()
	{
    // Thirty keys, vcbo0 to vcbo29, which matches the 30 entries of each array below.
    String[] VC_BOKEY0 = {"vcbo0","vcbo1","vcbo2","vcbo3","vcbo4","vcbo5","vcbo6","vcbo7","vcbo8","vcbo9","vcbo10","vcbo11","vcbo12","vcbo13","vcbo14","vcbo15","vcbo16","vcbo17","vcbo18","vcbo19","vcbo20","vcbo21","vcbo22","vcbo23","vcbo24","vcbo25","vcbo26","vcbo27","vcbo28","vcbo29"};
     VCBO_KEY = VC_BOKEY0;
     BABYNAME_KEY = "babyname";
     BABYDOB_KEY = "babydob";
     BABYAOM_KEY = "ageofmonth";
     BABYVCDAY_KEY = "vcdifferday";
     BABYNOTICE_KEY = "babynotice";
     FIRST_KEY = "first";
     VLBO_INKEY = "vlbo";
     VCID_INKEY = "id";
     VCTITLE_INKEY = "title";
     VCVISIBILE_INKEY = "lyvisibility";
     VCBOKEY_INKEY = "vcbokey";
     VCSERVICEKEY_INKEY = "servicekey";
     FILENAME = "Vaccination";
     PHOTONAME = "vl_title.PNG";
     DUOYIFENZIP = "duoyifen.zip";
     FENYANZIP = "fenyan.zip";
     DUOYIFENNAME = "duoyifen.mp4";
     FENYANNAME = "fenyan.mp4";
     MOBILE_STR = "400-555-0100";
     URL_STR = "http:www.vaccine-site.example";
     TIMELINEW = 5616;
     TIMELINEH = 700;
     TIPW = 673;
     TIPH =3240;
     // Fourteen rows, numbered 0 to 13 by their trailing comments, each listing ids in the same 1
     // to 14 range as mVcInfoId. Row 11 is empty, so any code that reads it must handle a
     // zero-length row.
     int [][] mVcOfAomIds = {  
    		 {1,2},//0
    		 {1},//1
    		 {3,11},//2
    		 {3,4,10},//3
    		 {3,4,10,11},//4
    		 {4,10},//5
    		 {1,8,11,14},//6
    		 {12,14},//7
    		 {5,7},//8
    		 {8},// 9
    		 {10,13},//10 
    		 {},//11
    		 {4,6,9,11},//12
    		 {12}//13
     };
     // mVX, mVY, mVW and mVH each hold 30 values and are read by the same index; for example,
     // index 0 gives 89, 431, 49 and 60.
     int [] mVX= {89,200,456,856,952,1254,1324,1427,1640,1703,1803,1901,2089,2177,2431,2524,2611,2695,2889,2964,3223,3356,3617,4011,4127,4800,4884,4972,5054,5288};
     int [] mVY= {431,313,430,430,316,449,313,429,449,313,427,313,450,313,429,313,450,315,450,312,430,312,429,450,328,425,313,423,320,449};
     int [] mVW= {49,62,49,125,43,98,61,125,98,61,125,43,98,75,49,78,53,43,53,99,53,46,78,53,98,77,61,53,43,99};
     int [] mVH= {60,48,60,59,47,57,49,59,57,49,59,47,57,59,60,50,58,47,58,58,58,49,50,58,57,59,49,57,47,58};
     // Also 30 long, with one id per index and values from 1 to 14.
     int [] mVcInfoId = {1,2,1,3,11,10,4,3,10,4,3,11,10,4,1,8,14,11,14,12,7,5,8,13,10,6,4,9,11,12}; 
     // The statics point at these new local arrays, so a later construction swaps in fresh arrays
     // instead of changing the earlier ones.
     VACCINEXS = mVX;
     VACCINEYS = mVY;
     VACCINEWS = mVW;
     VACCINEHS = mVH;
     VCINFOIDS = mVcInfoId;
     VCAOMIDS = mVcOfAomIds;
	}	
}
