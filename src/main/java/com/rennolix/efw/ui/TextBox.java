/*
 * An on-screen keyboard component that builds a short text from a grid of character entries,
 * ending with space, delete and confirm. initializePositions turns the current character set, the
 * width, the offsets and the measured glyph sizes into per-entry pixel positions. It must run
 * before pointerPressed or paint, because both read those positions. pointerPressed hit-tests
 * against the positions, and keyPressed moves a selection index over the same grid. Either one
 * appends to the text up to maxTextSize, deletes the last character, or drops focus. paint draws
 * the text centred above the grid, with a blinking frame on the selected entry and a caret.
 */
package com.rennolix.efw.ui;

import com.rennolix.efw.text.TextWriter;

import javax.microedition.lcdui.Graphics;

/**
 * On-screen keyboard: a grid of characters used to type a short text.
 */
public class TextBox extends Component implements IFocusable {
	/**
	 * selected drives the listener callbacks and the dotted frame, and focused enables the
	 * blinking highlight and caret.
	 */
	private boolean selected, focused;
	// the last three entries are always space, delete ("c") and confirm ("OK")
	private String[] charSet = {"A", "B", "C", "D", "E", "F", "G", "H",
		"I", "J", "K", "L", "M", "N", "O", "P",
		"Q", "R", "S", "T", "U", "V", "W", "X",
		"Y", "Z", "1", "2", "3", "4", "5", "6",
		"7", "8", "9", "0",		" ",		"c",
	"OK"};

	/**
	 * charX and charY hold each entry's pixel offset inside the component, and textCharSetOffsetY
	 * is the band above the grid where the typed text is drawn.
	 */
	private int charX[], charY[], selectedIndex, charOffsetX = 5, charOffsetY = 5, textCharSetOffsetY = 40;
	/**
	 * maxCharWidth is measured only over single-character entries, so the wider "OK" does not
	 * widen every column.
	 */
	private int maxCharWidth = 0, charHeight = 0, rowCount = 0;
	private int columnCount = 0;
	private int maxTextSize = 8;
	/**
	 * blinkValue cycles between 0 and 255 in steps of 50, and blinkIncreasing gives the direction.
	 */
	private int blinkValue;
	private boolean blinkIncreasing;

	/**
	 * Set by setText, so the next press or confirm clears the preset text before any typing takes
	 * effect.
	 */
	private boolean replaceText;
	private String text = "";

	public TextBox (String id){
		super(id);
		// Ensures TextWriter has a writer type before any glyph is measured for layout.
		if (TextWriter.getInstance().getFont() == null) 
			TextWriter.getInstance().setWriterType(2);
		selected = false;
		focused = false;
		x = y = 0;
		replaceText = false;
		textColor = 0;
		borderColor = 16711680;
		width = 145;
		autoSize=true;
		blinkValue = 0;
		blinkIncreasing = true;
		selectedIndex = 0;
	}

	public void setCharOffsetX(int offset){
		charOffsetX = offset;
		// The horizontal gap changes the column count, so the layout is rebuilt at once.
		initializePositions();
	}

	public void setSize(int width, int height){
		super.setSize(width, height);
		initializePositions();
	}

	public void setCharOffsetY(int offset){
		// Only stored: the row spacing changes at the next initializePositions call.
		charOffsetY = offset;
	}

	public void setCharSet(String[] charSet){
		// The three control entries are appended so that they always stay last. For example, ten
		// digits give thirteen entries. charX and charY keep their old length until
		// initializePositions runs again.
		String tmp[] = new String[charSet.length+3];
		System.arraycopy(charSet, 0, tmp, 0, charSet.length);
		tmp[tmp.length-3] = " ";
		tmp[tmp.length-2] = "c";
		tmp[tmp.length-1] = "OK";
		this.charSet = tmp;
	}

	public void setMaxTextSize(int maxTextSize){
		this.maxTextSize = maxTextSize;
	}
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
	}

	public void setText(String text){
		replaceText = true;
		this.text = text;
	}

	public void setTextCharSetOffsetY(int textCharSetOffsetY){
		this.textCharSetOffsetY = textCharSetOffsetY;
	}

	public char[] getCharSet(){
		// Returns the first character of each entry except the three control entries.
		char tmp[] = new char[charSet.length-3];
		for(int i=0; i<tmp.length; i++)
			tmp[i] = charSet[i].charAt(0);
		return tmp;
	}
	public int getMaxTextLength(){
		return maxTextSize;
	}

	public String getText(){
		return text;
	}

	public int getTextCharSetOffsetY(){
		return textCharSetOffsetY;
	}

	/**
	 * Column width is the widest single glyph plus charOffsetX. Entries fill rows left to right,
	 * starting below textCharSetOffsetY.
	 */
	public void initializePositions(){
		charX = new int[charSet.length];
		charY = new int[charSet.length];
		for(int i=0; i<charSet.length; i++)
			if(TextWriter.getInstance().getTextWidth(charSet[i]) > maxCharWidth && charSet[i].length()==1) 
				maxCharWidth=TextWriter.getInstance().getTextWidth(charSet[i]);
		charHeight = TextWriter.getInstance().getTextHeight(charSet[0]);
		// Example: width 145, widest glyph 10 and charOffsetX 5 give 145/15 = 9 columns. The 39
		// default entries then give 39/9 rounded up = 5 rows.
		columnCount = width/(maxCharWidth+charOffsetX);
		if(charSet.length%columnCount==0)
			rowCount = charSet.length/columnCount;
		else
			rowCount = charSet.length/columnCount+1;

		int count = 0;
		for(int i=0; i<rowCount; i++)
			for(int j=0; j<columnCount; j++){
				charX[count] = j*(maxCharWidth+charOffsetX);
				charY[count] = textCharSetOffsetY+i*(charHeight+charOffsetY);
				count++;
				// The break leaves only the inner loop, and the outer loop ends on its own because
				// rowCount is the rounded-up row count.
				if(count==charSet.length)
					break;
			}
                if(autoSize)
                    super.setSize(width, charY[charSet.length-1]+charHeight+charOffsetY);
		int diff;
		// center the grid horizontally
		if(columnCount < charX.length && (diff=width-charX[columnCount-1]-maxCharWidth)!=0)
			for(int i=0; i<charX.length; i++)
				charX[i]+= diff/2;
	}

	public void pointerPressed(int targetX, int targetY){
		if(!enabled)
			return;
		// Presses at x or y of zero or less are ignored. Coordinates below are made relative to
		// the component with getX and getY.
		if(targetX > 0 && targetY > 0){
			// The first press after setText only clears the text and types nothing.
			if(replaceText){
				text="";
				replaceText = false;
				return;
			}
			for(int i=0; i<charSet.length; i++)
				if(i==charSet.length-1){
					if(targetY-getY() > charY[i] && targetY-getY() < charY[i]+charHeight){
						selectedIndex = i;
						setFocused(false);
					}
					return;
				}else if(charY[i]!=charY[i+1]){
					if(targetY-getY() > charY[i] && targetY-getY() < charY[i]+charHeight){
						selectedIndex = i;
						// The second-to-last entry is delete, which removes one character if any
						// are left.
						if(selectedIndex==charSet.length-2){
							if(text.length()!=0)
								text=text.substring(0, text.length()-1);
						}else if(text.length() < maxTextSize)
							text=text+charSet[selectedIndex];
						return;
					}	
				}else if(targetX-getX() > charX[i] && targetX-getX() < charX[i+1] && 
					targetY-getY() > charY[i] && targetY-getY() < charY[i]+charHeight){
					selectedIndex=i;
					if(selectedIndex==charSet.length-2){
						if(text.length()!=0)
							text=text.substring(0, text.length()-1);
					}else if(text.length() < maxTextSize)
						text=text+charSet[selectedIndex];
					return;
				}
		}
	}

	public void keyPressed(int keyCode){
		if(!enabled)
			return;
		switch(keyCode){
		case -203:
		case 205:
		case 225:
			if(replaceText){
				text="";
				replaceText = false;
			}
			// Confirm-type keys act on the selected entry: delete trims, the final entry drops
			// focus, and any other entry appends while under maxTextSize.
			if(selectedIndex==charSet.length-2){
				if(text.length()!=0)
					text=text.substring(0, text.length()-1);
			}else if(selectedIndex==charSet.length-1){
				setFocused(false);
				return;
			}else if(text.length() < maxTextSize)
				text=text+charSet[selectedIndex];
			return;

		case 206:// kaydir saga
		case 224:
			// Moving forward wraps from the final entry back to 0, and the left case wraps from 0
			// to the final entry.
			selectedIndex = (selectedIndex+1)%charSet.length;
			return;

		case 204:// kaydir sola
		case 223:
			selectedIndex--;
			selectedIndex = (selectedIndex < 0) ? charSet.length-1 : selectedIndex;
			return;

		case 202:// move up a row
		case 221:
			// Example: 9 columns and 39 entries leave 3 in the last row. Index 1 moves up to 36 +
			// 1 = 37 in the last row, and index 5 moves up to 36 - 9 + 5 = 32.
			if(selectedIndex-columnCount >= 0)
				selectedIndex-=columnCount;
			else if(selectedIndex < charSet.length%columnCount)
				selectedIndex= (charSet.length - charSet.length%columnCount)+selectedIndex;
			else
				selectedIndex= (charSet.length - charSet.length%columnCount-columnCount)+selectedIndex;
			return;

		case 208:
		case 222:// move down a row
			// Example: index 34 plus 9 passes the end, so it wraps to column 34 % 9 = 7 of the top
			// row.
			if(selectedIndex+columnCount < charSet.length)
				selectedIndex+=columnCount;
			else selectedIndex=selectedIndex%columnCount;
			return;
		}
	}

	public void paint(Graphics g){
		if(!visible) return;
		// Drawing uses local coordinates, and the translation is undone at the end.
		g.translate(x, y);
				 keepClip(g);
		if (useClip)
			g.setClip(clipX,clipY,clipWidth,clipHeight);
		else
			g.setClip(0, 0, width, height);
		if (bgColor!=-1){
			g.setColor(bgColor);
			g.fillRect(0, 0, width, height);
		}
		g.setColor(textColor);
		if (bgSprite!= null)
			bgSprite.paint(g);
		// The typed text is centred over the width, shifted left by charOffsetX.
		TextWriter.getInstance().drawText(g, text, width/2-TextWriter.getInstance().getTextWidth(text)/2-charOffsetX, 0);
		for(int i=0; i<charSet.length; i++){
			g.setColor(textColor);
			TextWriter.getInstance().drawText(g, charSet[i], charX[i], charY[i]);
			if (enabled && focused && i==selectedIndex){
				// The value advances 50 per painted frame of the selected entry: 0, 50, …, 250,
				// clamped to 255, then back down to 0.
				blinkValue+=(blinkIncreasing)?50:-50;
				if(blinkValue>=255){
					blinkValue = 255;
					blinkIncreasing = false;
				}else if(blinkValue<=0){
					blinkValue = 0;
					blinkIncreasing = true;
				}
				// The base colour has its green and blue bytes both set to blinkValue, so the
				// frame pulses.
				g.setColor(16711680+(blinkValue<<8)+blinkValue);
				g.drawRect(charX[i], charY[i], TextWriter.getInstance().getTextWidth(charSet[i]), charHeight);
				 restoreClip(g);
			}
		}

		// The caret sits at the right end of the centred text, shown only while more characters
		// fit.
		if(enabled && focused && text.length() < maxTextSize){
			g.setColor(16711680+(blinkValue<<8)+blinkValue);
			g.drawLine((width+TextWriter.getInstance().getTextWidth(text))/2, 0, (width+TextWriter.getInstance().getTextWidth(text))/2, charHeight);
		}

		if (fgSprite != null)
			fgSprite.paint(g);
		g.setColor(borderColor);
		for (int i=0;i<borderWidth;i++)
			g.drawRect(i,i,width-2*i-1,height-2*i-1);
		// A dotted frame marks a component that is selected but not taking input.
		if (selected && !focused){
			g.setStrokeStyle(Graphics.DOTTED);
			g.setColor(0x797777);
			g.drawRect(0,0,width-1,height-1);
		}
		 restoreClip(g);
		g.translate(-x, -y);
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}
	public boolean isFocused(){
		return focused;
	};
	public void setSelected(boolean selected){
		// Listener callbacks fire only when the state actually changes.
		if (actionListener !=null && this.selected != selected){
			if (selected)
				actionListener.onSelected();
			else
				actionListener.onDeselected();
		}
		this.selected = selected;
	}

	public boolean isSelected(){
		return selected;
	}
}
