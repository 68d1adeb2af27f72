package BeldaLix;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main Class For Handling Shortage Like NTL
 *
 */
public final class font
{

    public static Image Card_Images[];

	// TextHeight is Used For Getting Height Of Text
	static int 		TextHeight 			= 0;

	// for Every Sentence
	int 			TextWidth 			= 0;
	int				parts[];
	LIST			colored_points		= new LIST();

	//alpha maker
	Image cha[] 	= new Image[256];
	Image PAlpha			= null;

	// MAIN TEXT change it to char array
	public static char text[];
	
	// basic numbered definitions
	private final char tag_block_sign		='ç';
	private final char space_sign			='ó';
	private final char return_line			='æ';


	public PIC_page[] PIC_IMGs=null;
	private Image PIC_to_print=null;
	
	private STACK color_stack=new STACK();

	int current_color=0;
	static int base_color=0;

	/**
	 * 	Main Constructor
	 *
	 * @param font_file :address of font file which maker uses it for creating appropriate Pointer font to make it
	 * @param bounds : offset and width pairs of every character inside the font image
	 *
	 **/

	public font(String font_file,int[] bounds)
	{
		try{
			loadFont(font_file,bounds);
			init_color();
		}
		catch(Exception e){}
	}

	private void init_color(){
		// initiate color stack
		color_stack = new STACK();
		// The base colour is pushed first so that a closing colour tag has an earlier colour to
		// return to.
		color_stack.push(base_color);
		// set general color
		setColor(base_color);
	}

	/**
	 * load general font
	 *
	 * @param font_file
	 * @param bounds
	 */
	private void loadFont(String font_file,int[] bounds)
	{
		try{
			parts		= bounds;
			PAlpha		= Image.createImage(font_file);
			int font_pixels[] = new int[(PAlpha.getWidth() * PAlpha.getHeight())];
			PAlpha.getRGB(font_pixels,0,PAlpha.getWidth(),0,0,PAlpha.getWidth(),PAlpha.getHeight());
			// Colored Points Part
			int len=font_pixels.length;
			// The first pixel of the font image is taken as the background colour; every pixel
			// that differs from it is recorded as a glyph pixel, and only those pixels are
			// recoloured later.
			int omit=font_pixels[0];
			// checks every pixel for being not transparent
			for(int i=0;i<len;i++)
				if(font_pixels[i]!=omit)
					// save the pixel
					colored_points.set_data(i);
		}
		catch(Exception e){}
	}

	/**
	 *set your font with a new color
	 *
	 * @param color: RGB value of the new color
	 *
	 */
	public void setColor(int color)
	{
		// Adds a fully opaque alpha byte to a plain RGB value, so 0xFF0000 becomes 0xFFFF0000. The
		// comparison below and current_color both use this alpha-included value.
		color=-16777216+color;
		// current_color is this instance's own, so a colour applied through another instance does
		// not count here.
		if(current_color!=color){
			int[] font_pixels=new int[(PAlpha.getWidth()*PAlpha.getHeight())];
			PAlpha.getRGB(font_pixels, 0, PAlpha.getWidth(),0, 0,PAlpha.getWidth(), PAlpha.getHeight());

			// The recorded glyph positions are replayed from the start on every recolour. The
			// pixels are read back from the current image, so background pixels keep their colour
			// and alpha.
			colored_points.reset_pointer();
			// start replacing color
			int i=-1;
			while((i=colored_points.read())!=-1)
				font_pixels[i]=color;
			// The image is rebuilt with processAlpha set to true, so transparency in the
			// background pixels is kept.
			PAlpha	=Image.createRGBImage(font_pixels, PAlpha.getWidth(), PAlpha.getHeight(), true);
			// make it as current color
			current_color=color;
		}
	}


	/**
	 *return image of character
	 *
	 * @param Ch:we should pass that char to it for get appropriate frame
	 * @return Image of the character
	 **/
	public  Image GetImg(int Ch)
	{
		// Codes outside 0..255 fall back to the image at index 243.
		if(Ch>=0&&Ch<=255)
			return cha[Ch];
		else
			return cha[243];
	}


	/**
	 * width of a character
	 *
	 * @param i character code
	 */
	public int calcWidth(int i)
	{
		// parts holds two ints per character code. The even index is the glyph's x offset in the
		// font strip and the odd index is its width; for code 65 these are parts[130] and
		// parts[131].
		if(i>=0&&i<=255)
			return parts[1+(i*2)];
		else
			return 10;
	}


	/**
	 * calculate the height of sentences which have writed in one list
	 *
	 *
	 */
	public int calcHeight(int i)
	{
		if(i>=0&&i<=255)
			return PAlpha.getHeight();
		else
			return 0;
	}


	/*
	 * * change specified Editting
	 *
	 */
	public 	void change_color(StringBuffer color_TAG)
	{
		
		String color_part=color_TAG.toString().toUpperCase();

		int color_code=current_color;

		int len=color_part.length();

		String	temp_data="";

		for(int lp=0;lp<len;lp++)
		{
			if(color_part.charAt(lp)=='C')
			{
				// lp points at 'C'. Skipping three characters passes over the "C='" prefix, and
				// reading stops at the closing quote. The tag text c='0xff0000' is upper-cased to
				// C='0XFF0000', which yields the value 0XFF0000.
				lp+=3;
				for(;lp<len&&color_part.charAt(lp)!='\'';lp++)
					temp_data=temp_data+String.valueOf(color_part.charAt(lp));
			}
		}

		// A value containing "0X" is parsed as hex after dropping its first two characters;
		// anything else is parsed as decimal. With the example above, FF0000 is parsed base 16.
		if(temp_data.indexOf("0X")!=-1)
		// hex color code
			color_code=Integer.parseInt(temp_data.substring(2), 16);
		else
		// decimal
			color_code=Integer.parseInt(temp_data,10);
		
		// read last node of color stack
		int current_font_color=color_stack.read_last_node();
		
		// check the color code is different from the last node
		if(color_code!=current_font_color)
		{
			// push into ntl color stack
			current_font_color	=color_code;
			color_stack.push(color_code);
		}else{
			// so it must be closed of pervious tag so pop the stack
			if(color_stack.size()>0)
				color_stack.pop();
			current_font_color	=color_stack.read_last_node();
		}

		setColor(current_font_color);
	}

	private TEXT_POSITIONS Tag_comparer(int tag_start_IDX)
	{
		TEXT_POSITIONS 	TP 		=new TEXT_POSITIONS();

		int				IDX		=tag_start_IDX;

		StringBuffer TagBuf=new StringBuffer();
		IDX++;

		// The tag name ends at the next tag sign, at a plain space, or at the end of the text.
		for(;IDX<text.length&&text[IDX]!=tag_block_sign&&text[IDX]!=' ';IDX++){
			TagBuf.append(text[IDX]);
		}

		// The first matching entry wins, and its index is the tag number used by the callers: 0
		// and 1 for content, 2 for left, 3 for right, 4 for a picture and 7 for colour.
		for(int lp=0;lp<TEXT_POSITIONS.EDITING_TAGs.length;lp++) {
			if (compare_stringBuf_with_char(TagBuf, TEXT_POSITIONS.EDITING_TAGs[lp]))
			{
				TP.CMP_CURRENT_TAG=lp;
				break;
			}
		}

		
		// set character position
		TP.char_IDX 		=IDX;
		
		return TP;
	}


	private TEXT_POSITIONS Tag_Action(Graphics g,int ADJUST,int DIR,int frame_width,int frame_y,int frame_X, int frame_Height,
										int current_X,int current_Y, StringBuffer	slice,
										int char_IDX, boolean need_write_tex_in_wrap, boolean need_draw_pic_in_wrap,int current_sentence_size)
	{

		TEXT_POSITIONS	TP				=new TEXT_POSITIONS();
		// Priueusly We Have :
		//						char_IDX : Start of Tag Information (located [ç] sign)
		TP						=Tag_comparer(char_IDX);
		// then it will get programmer to the end of block change place
		char_IDX				=TP.char_IDX;

		if(TP.CMP_CURRENT_TAG==0||TP.CMP_CURRENT_TAG==1)
			// [ç] or MAIN CONTENT OF Writting String
		{
			TP.char_IDX++;
			return TP;
		}

		//COLOR_CONTROLLER Tag
		else if(TP.CMP_CURRENT_TAG==7)
		{
			// Text gathered before the tag is drawn in the old colour before the colour changes, and
			// the line goes on after it.
			TP.end_X				=current_X;
			if(slice.length()>=1)
			{
				// need to write previous slice
				TP.end_X			=slice_writing_process(g,slice, ADJUST, DIR, current_X, current_Y,  need_write_tex_in_wrap,frame_X,frame_y,frame_width,frame_Height).end_X;
				slice.setLength(0);
			}

			
			StringBuffer str_buff=String_Buffer_Maker(char_IDX, tag_block_sign);
			
			// Moves past the tag payload and its closing tag sign.
			char_IDX				+=(str_buff.length()+1);
			TP.char_IDX				=char_IDX;

			change_color(str_buff);
		}
		// picture tag
		else if(TP.CMP_CURRENT_TAG==4)
		{

			if(slice.length()>=1)
			{
				slice_writing_process(g,slice, ADJUST, DIR, current_X, current_Y,  need_write_tex_in_wrap,frame_X,frame_y,frame_width,frame_Height);
			// add on current Y position values to make suitable space between text and pic
				current_Y				+=calcHeight(0);
			}
			StringBuffer	PIC_tagged_datas=String_Buffer_Maker(char_IDX, tag_block_sign);
			// change char_IDX value to pass from ending section of image address tag
			char_IDX				+=(PIC_tagged_datas.length()+1);
			//  In This Phase:
			// 					char_IDX: End Pic tag Header
			//					Pic_tag_datas: the info which is handy for retrieving it

			// build tag of picture
			PIC_man PM=new PIC_man(PIC_tagged_datas);

			// make sure the adjustment part is exists
			if(PM.ADJUSTMENT.length()==0)
				// if not just make this tag as Middle Of Page
				PM.ADJUSTMENT="M";

			PIC_to_print=retrive_Image_from_page(PM.TAG);
			// set adjustment
			switch(PM.ADJUSTMENT.charAt(0))
			{
				case 'L':
				    {
					// left
					current_X				=frame_X+1;
					break;
				    }
				case 'R':
				    {
					current_X				=frame_X+frame_width-PIC_to_print.getWidth();

					break;
				    }
				default:
				    {
					// into default
					// middle
					current_X				=frame_X+(frame_width/2-PIC_to_print.getWidth()/2);
				    }
			}
			if(g!=null)
				g.drawImage(PIC_to_print,current_X,current_Y,Graphics.LEFT|Graphics.TOP);
			current_Y				+=PIC_to_print.getHeight()+1;
			// back width to Main Phase
			current_X				=ADJUST==2?frame_X:frame_X+frame_width;

			// then save current
			TP.end_X				=current_X;
			TP.end_Y				=current_Y;
			// set char position
			TP.char_IDX 			=char_IDX;
			
		}
		return TP;
	}

	public Image retrive_Image_from_page(String tag)
	{
		int len=PIC_IMGs.length;
		for(int lp=0;lp<len;lp++)
			if(PIC_IMGs[lp].tag.compareTo(tag)==0)
				return PIC_IMGs[lp].image;
		return null;
	}

	// convert last results into string buffer (both of tags edition function)
	private StringBuffer String_Buffer_Maker(int char_IDX, char end_point)
	{
		StringBuffer res=new StringBuffer();

		for(int lp=char_IDX+1;lp<text.length&&text[lp]!=end_point;lp++)
			res.append(text[lp]);

		return res;
	}

	
	// function for compare of two entity StringBuffer and char []
	private boolean compare_stringBuf_with_char(StringBuffer buf,char[] compare_base)
	{
		boolean res=true;

		int buf_len=buf.length();
		int base_len=compare_base.length;

		// Only the common prefix is compared, so a name that is shorter or longer than an entry
		// still matches when that prefix agrees. An empty name matches the first entry in
		// EDITING_TAGs.
		for(int lp=0;lp<buf_len&&lp<base_len;lp++)
			if(buf.charAt(lp)!=compare_base[lp])
			{
				res=false;
				break;
			}
		return res;
	}


	// Main Writer Small Facility Interface
	/**
	 *
	 * @param need_write_tex_in_wrap: that flag is just to run ignore sentences from those that should not appear is not necessary
	 */
	public  NTL_writer_properties write(Graphics g,	int frame_x,int frame_y, int frame_width,int frame_height,
						  boolean need_write_tex_in_wrap,int ignored_line_for_scrolling,char[] text,boolean reset_color)
	{

		TEXT_POSITIONS	TP=new TEXT_POSITIONS();
		// for repeat of system start
		TEXT_POSITIONS	CMP_TP=new TEXT_POSITIONS();


		NTL_writer_properties NTL_PROP=new NTL_writer_properties();

		int 		ADJUSTMENT					=2;

		boolean 	need_draw_pic_in_wrap	=true;


		// concat of text characters with general base
		if(text!=null)
			font.text=text;
		else
			text=font.text;

		// color of initial sentences
		if(reset_color)
			// reseting color 
			init_color();

		// tp part builder
		TP.end_X				=frame_x+frame_width;
		// lines ignored for scrolling are moved above the frame, so only visible lines get drawn
		TP.end_Y				=frame_y-ignored_line_for_scrolling*calcHeight(0);
		TP.first_line_frame_X	=frame_x;
		TP.first_line_Y			=frame_y;
		TP.g					=g;

		int last_graphic_x_clip =0;
		int last_graphic_y_clip =0;
		int last_graphic_width_clip =0;
		int last_graphic_height_clip =0;
		
		int lp=0;
		// then strting writing by clipping process
		if(g!=null)
		{
			last_graphic_x_clip =g.getClipX();
			last_graphic_y_clip =g.getClipY();
			last_graphic_width_clip =g.getClipWidth();
			last_graphic_height_clip =g.getClipHeight();
			// Drawing is clipped to the frame. The caller's clip is saved above and restored after
			// the loop.
			g.setClip(frame_x,frame_y,frame_width,frame_height);
		}
		for(;lp<text.length;lp++)
		{
			// check for being any important Tag (ADJUSTMENT Check,Ignore for Evade,...)
			if(text[lp]==tag_block_sign)
			{
				// find tag
				CMP_TP				=Tag_comparer(lp);

				// then it will get programmer to the end of block change place
				lp					=CMP_TP.char_IDX;

				// now switch tags

				// Main Part --------------------
				// left adjustment
				if(CMP_TP.CMP_CURRENT_TAG==2)
					ADJUSTMENT		=2;
				// right adjustment
				else if(CMP_TP.CMP_CURRENT_TAG==3)
					ADJUSTMENT		=3;
				else if(CMP_TP.CMP_CURRENT_TAG==0||CMP_TP.CMP_CURRENT_TAG==1)
				{
					// Context_writer returns the index just before where it stopped, so the for
					// loop's increment lands on the next unread character.
					TP=Context_writer(TP.g,frame_x,frame_y,frame_height,frame_width,
										TP.end_X,	TP.end_Y, CMP_TP.CMP_CURRENT_TAG,ADJUSTMENT, lp, need_write_tex_in_wrap,need_draw_pic_in_wrap);
					lp=TP.char_IDX;
				}
			}
		}
		// clipping restoring it values
		if(g!=null)
			g.setClip(last_graphic_x_clip,last_graphic_y_clip,last_graphic_width_clip,last_graphic_height_clip);

		//now build main NTL structure
		NTL_PROP.last_X_pos				=TP.end_X;
		NTL_PROP.last_Y_pos				=TP.end_Y;
		// build up structure of scrollable and lines info
		NTL_PROP.Rest_lines				=(TP.end_Y-frame_y)/calcHeight(0);
		NTL_PROP.Frame_line_capacity	=frame_height/calcHeight(0);

		// Add already ignored lines to current :
		NTL_PROP.Line_Quantity			=ignored_line_for_scrolling+(TP.end_Y-frame_y)/calcHeight(0)+1;

		// then build extra properties of passed sentences
		// if there are few lines or all of them are in frame surface there is no needing to scroll in this side
		if(NTL_PROP.Rest_lines>NTL_PROP.Frame_line_capacity)
			NTL_PROP.need_to_scroll_down=true;
		else
			NTL_PROP.need_to_scroll_down=false;

		if(ignored_line_for_scrolling>0)
			NTL_PROP.need_to_scroll_up=true;
		else
			NTL_PROP.need_to_scroll_up=false;

		System.gc();
		return NTL_PROP;
	}
	// write
	// honestly if we dont have any of sign elements like space line return or another type character
	private TEXT_POSITIONS	  Context_writer(Graphics g,int	frame_X,int frame_Y,int frame_height,int frame_width,int start_X,int start_Y,int DIR,
												int ADJUST, int char_IDX,boolean need_write_text_in_wrap,boolean need_draw_pic_in_wrap)
	{

		TEXT_POSITIONS  	TP						=new TEXT_POSITIONS();
		TEXT_POSITIONS		writing_TP				=new TEXT_POSITIONS();

		// make sure that we find the end of context block
		boolean end_of_context_block_recognized		=false;

		int word_width_checker						=0;
				// and word_width_checker for checking temp making word that should displayed in next line !!!
				// let's make side considerations of sentence
 		int sentence_width_checker									=ADJUST==2 ?0:frame_width-Math.abs(start_X-frame_X);
                // Left-adjusted lines always start at the frame's left edge. Right-adjusted lines
                // continue from the given start x.
                int X                                           =ADJUST==2 ? frame_X:start_X;
				int Y			=	 start_Y;
				// this content represents slice of final sentence that has tag in it
				StringBuffer		slice				=new StringBuffer();
				// for word making and save it for future goals
				StringBuffer		word_slice			=new StringBuffer();

				// #####################################################################################################//
				//
				//									Main Writting Section
				//				this will run for rapid writing STRING object into main body of screen graphic
				//
				// #####################################################################################################//
				main_loop:
				while(char_IDX<text.length-1)
				{
					char_IDX++;
					while(true)
					{
						// the end of text is handled like a line return
						if(char_IDX<text.length)
						{
							// between this section we will behave one character left right
							// space or barline ??
							if(text[char_IDX]==space_sign||text[char_IDX]==return_line||text[char_IDX]==tag_block_sign)
							{
								// peak from below condition make it easy to handle
								if(text[char_IDX]==space_sign)
								{
									if(word_width_checker+sentence_width_checker+calcWidth(space_sign)<=frame_width)
									{
										// developing of sentence base value
										sentence_width_checker		+=word_width_checker+calcWidth(space_sign);
										// copy word into sentence
										slice.append(word_slice);
										slice.append(space_sign);
										// echo all streams
										word_slice					=new StringBuffer();
										word_width_checker			=0;
										
										// restart system for another word
										char_IDX++;
										
										continue;
									}
									else{

										// if there is no place for word it means that word pointer index must	be turncated to
										//  the that position
                                                                        	char_IDX				-=word_slice.length()+1;
										word_slice					=new StringBuffer();

										// a word that with its separator is wider than the whole line is split
										if(word_width_checker+calcWidth(space_sign)>frame_width&&sentence_width_checker==0)
										{
											//we should dig it in slice dept
											word_width_checker=0;
											char_IDX--;

											for(;word_width_checker<frame_width-(calcWidth(space_sign)*4)&&char_IDX<text.length;word_width_checker+=calcWidth(text[char_IDX]))
											{
												char_IDX++;
												slice.append(text[char_IDX]);
											}
										}
									}
								}
								else if(text[char_IDX]==tag_block_sign)
								{

									TP=Tag_Action(g, ADJUST, DIR, frame_width, frame_Y, frame_X, frame_height,
											X,
											Y,
											slice,
											char_IDX, need_write_text_in_wrap, need_draw_pic_in_wrap,sentence_width_checker);

									
									char_IDX=TP.char_IDX;
									
									if(TP.CMP_CURRENT_TAG==1||TP.CMP_CURRENT_TAG==0)
									{
										// end of context
										end_of_context_block_recognized=true;
									}

									else
									{
										if(TP.CMP_CURRENT_TAG==7)
											X							=TP.end_X;
										// picture tag starts a new line below the picture
										if(TP.CMP_CURRENT_TAG==4)
										{
											word_width_checker			=0;
											sentence_width_checker		=0;
											slice						=new StringBuffer();
											// update new values
											X							=TP.end_X;
											Y							=TP.end_Y;
										}
										char_IDX++;
										continue;
									}
								}

								else if(text[char_IDX]==return_line)
								{
									// a line return only ends the current line
								}
							}
							else
							{
								// If we have Original Character Of Text We Should Add That
								// To Another Value Which Named Word Pointer Buffer !
								// for validating it's size
								word_slice.append(text[char_IDX]);
								word_width_checker+=calcWidth(text[char_IDX]);
								char_IDX++;
								continue;
							}
						}
						// Since We Pass All Exceptions Of This Loop
						// Let's Allow All Important Additives To Our char_IDX

						// set original width to initial place
						sentence_width_checker=0;
						word_width_checker=0;
						// the word still pending ends the line
						slice.append(word_slice);
						word_slice=new StringBuffer();

						// SLICE WRITING PROCESS :
						if(slice.length()>=1)
						{
							writing_TP=slice_writing_process(g,slice, ADJUST,DIR,X,Y, need_write_text_in_wrap,frame_X,frame_Y,frame_width,frame_height);
							X						=writing_TP.end_X;
							Y						=writing_TP.end_Y;
						}

						// for endig context we shouldn't send another line
						if(end_of_context_block_recognized)
						{
							break main_loop;
						}
						else
						{
							Y						+=calcHeight(0);
							// should reset value of X
							X=ADJUST==2 ? frame_X:frame_X+frame_width;
							slice=new StringBuffer();

							continue main_loop;
						}
					}

				}

				TP.end_X					=X;
				TP.end_Y					=Y;
				// Reduced by one because the caller's loop increments the index again.
				TP.char_IDX				=char_IDX-1;

				TP.g						=g;

				return TP;
	}
	// writes a slice character by character in the direction given by ADJUST and DIR
	private TEXT_POSITIONS	slice_writing_process(Graphics g,StringBuffer slice, int ADJUST,int DIR,int X,int Y,boolean need_write_text_in_wrap,int frame_X,int frame_Y,int frame_width,int frame_height)
	{ // variables definitions and replace
        TEXT_POSITIONS                  TP                            =new TEXT_POSITIONS();
        int       		                sentence_len                  =slice.length();
		int 			                lp	                          =0;

		// For right adjustment with DIR 1, the slice is walked from its last character backwards,
		// and X moves left before each glyph is drawn.
		if(ADJUST==3&&DIR==1)
		{
			// origin allocation
			lp                     =sentence_len-1;
		}
		boolean can_loop				=true;
			int current_char_idx_to_draw=0;
		while(can_loop)
		{
			char 				current_char                  	 =slice.charAt(lp);
			current_char_idx_to_draw = lp;
			// next
			if(ADJUST==3&&DIR==1)
			{
				// Characters with codes of 247 or more take up no width.
				if(current_char<247)
					X				-=calcWidth(slice.charAt(current_char_idx_to_draw));
				lp--;

				if(lp<0)
					can_loop=false;
					// draw nltf char
					draw_NTL_char(g, need_write_text_in_wrap, Y, X, frame_X, frame_Y,
							frame_width, frame_height, slice.charAt(current_char_idx_to_draw));
			}
			// right ?
			else if(DIR==0)
			{
				// RIGHT DIRECTION

				if(current_char<247)
					X				-=calcWidth(slice.charAt(current_char_idx_to_draw));
				lp++;
				if(lp>sentence_len-1)
				{
					can_loop=false;
				}
				// draw nltf char
				draw_NTL_char(g, need_write_text_in_wrap, Y, X, frame_X, frame_Y,
						frame_width, frame_height, slice.charAt(current_char_idx_to_draw));

			}
			else if(ADJUST==2)
			{
				draw_NTL_char(g, need_write_text_in_wrap, Y, X, frame_X, frame_Y,
						frame_width, frame_height, slice.charAt(current_char_idx_to_draw));

				// nex term should be
				X                          +=calcWidth(slice.charAt(current_char_idx_to_draw));
				lp++;
				// for escape
				if(lp>sentence_len-1)
				{
					can_loop=false;
				}

			}
		}

		TP.end_X          =X;
		TP.end_Y          =Y;
		return TP;
	}

	private void  draw_NTL_char(Graphics g, boolean need_write_text_in_wrap, int y, int x, int frame_X, int frame_Y,
								int frame_width, int frame_height, char NTL_char) {
		// Codes above 255 have no glyph and fall back to the one at index 243, as in GetImg.
		if(NTL_char>255)
			NTL_char=space_sign;
		// In wrap mode only lines that lie fully within the frame are drawn, with 3 pixels of
		// slack at the bottom. Otherwise every line is drawn, and the frame clip still applies.
		if(need_write_text_in_wrap&&y>=frame_Y&&y+(calcHeight(0))<=frame_Y+frame_height+3)
		{
			if(g!=null)
			{
				// The clip is narrowed to one glyph's width. The whole font strip is then drawn
				// shifted left by that glyph's offset, so only that glyph shows. After that the
				// frame clip is set again.
				g.setClip(x, y, parts[1+(NTL_char*2)], PAlpha.getHeight());
				g.drawImage(PAlpha,((x-parts[NTL_char*2])),y,Graphics.LEFT|Graphics.TOP);
				// restore previous clipping
				g.setClip(frame_X,frame_Y,frame_width,frame_height);

			}
		}
		else if(!need_write_text_in_wrap)
		{	
			if(g!=null)
			{
			   g.setClip(x, y, parts[1+(NTL_char*2)], PAlpha.getHeight());
			   g.drawImage(PAlpha,(x-parts[NTL_char*2]),y,Graphics.LEFT|Graphics.TOP);
				// restore previous clipping
			   g.setClip(frame_X,frame_Y,frame_width,frame_height);
			}
				
		}
	}

	/**
	 *
	 * get text width merge with spaces
	 *
	 * @param text
	 * @return int(screen pixel of that character)
	 */
	public int PixLen(char[] text)
	{
		// The text is scanned from the end, and at each space, and at the first character, the
		// characters of the segment just passed are summed.
		int len = 0, lp = 0, cnt = 0, lp2 = 0, base = text.length - 1;
		boolean ft = false;
		for (lp = text.length - 1; lp >= 0; lp--) {
			cnt++;
			if (text[lp] == space_sign || lp == 0) {
				for (lp2 = base; lp2 > base - cnt; lp2--) {

					if (ft == true) {
						ft = false;
						break;
					}
					if (text[lp2] < 247)
						len += calcWidth(text[lp2]);
				}
				base = lp - 1;
				cnt = 0;
			}

		}

		return len;
	}





	// get an Edited text length information without any types of changer or editing something in that



	/**
	 * some times in UI functions we should check entire characters are resize and ...!
	 *
	 */
	public int Text_width(char[] text)
	{

		// A tag sign toggles skipping, so everything from one tag sign to the next is left out of
		// the width. The tag signs themselves add nothing.
		boolean  Block_passing_ignorance = false;
		int width = 0;

		for (int lp = 0; lp < text.length; lp++)
		{

			if (text[lp] != tag_block_sign && Block_passing_ignorance == false) {

				width += calcWidth(text[lp]);
			} else if (text[lp] == tag_block_sign) {
				Block_passing_ignorance = !Block_passing_ignorance;
			}


		}
		return width;
	}


}
