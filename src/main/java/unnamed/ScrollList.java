package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollList extends BaseItem implements CommandListener
{

    public Displayable m_Display = null;
    public boolean m_bArabic = false;

    public Font m_Font;
    public String  m_asLabels[];
    public boolean m_bFullTextList = false;
    public int     m_iLabelsWidth = 0;
    public String  m_asFormatedLabels[] = null;
    public Marquee m_Marquee;
    public int     m_iPrefHeight;

    //Default values
    public int m_iSelectedIndex = 0;
    public int m_iNoLabels = 0;
    public int m_iTopItemIndex = 0;

    public int m_iBackColour = 0x00E8F0F8;
    public int     m_iSelectColour = 0x00B6CDE9;

    public boolean m_bShowMarkers = false;
    public boolean m_bShowScrollbar = false;

    public String m_strWidestName = "";      //to know the longest name to enable marquee
    public int m_iWidestNameSize = 0;
    public int m_iMarqueeStep = 5;       //marquee step in pixels
    public int m_iVisibleSize = 0;
    public int m_iScrollIndex = 0;
    public int m_iThumbSize = 0;
    public int m_iLastYOffset = 0;

    public int m_iMarkerPos = 5;
    public int m_iSBMarkerSize = 3;
    public int m_iScrollbarSize = 10;
    public int m_iSlideFactor = 0;           //thumb movement per item, scaled by 1000

    public Updatable m_Listener;

    public int m_iThumbTop = 0;
    public int m_iThumbBottom = 0;
    public int m_iStartScrollIndex = 0;
    public int m_iTotalMinusVisible = 0;
    public int m_iLeftRightRemainder = 0;
    public int m_iScrollbarOffset = 0;
    public int m_iMoveStep = 1;//default
    public int m_iDefaultMoveStep = m_iMoveStep;

    public Labeled m_Labeled = null;


    public ScrollList(String strTitle, Displayable screen, Display display, Font uFont, boolean bArabic, String asLabels[])
    {
        m_Display = screen;
        m_bArabic = bArabic;

        m_Font = uFont;
        m_asLabels = asLabels;
        m_iNoLabels = m_asLabels!=null ? m_asLabels.length:0;
        m_iLabelsWidth = m_Display.getWidth()-3;
        m_Marquee = new Marquee();
    }

    public final void setContentHeight(int contentWidth, int contentHeight)
    {
        m_iPrefHeight = contentHeight;
    }

    public final int getMinContentWidth()
    {
        return m_Display.getWidth();
    }

    public final int getMinContentHeight()
    {
        return m_iPrefHeight;
    }

    public final int getPrefContentWidth(int i)
    {
        return m_Display.getWidth();
    }

    public final int getPrefContentHeight(int width)
    {
        return m_iPrefHeight;
    }

    public final void paint(Graphics g, int contentWidth, int contentHeight) {
      try{

           Font oldFont = g.getFont();
           int iOldColor = g.getColor();

            g.setColor(m_iBackColour);
            g.fillRect(0, 0, contentWidth, contentHeight);
            g.setColor(0x000000);//black
            g.drawRect(0,0,contentWidth-3,contentHeight-2);

            if (!m_bArabic) {

                for(int i = 0; (i < m_iNoLabels) && (m_bShowMarkers) ; i++)
                {
                    int iRowTop = i*(m_Font.getHeight()+3);
                    int iCenterFont = iRowTop + (m_Font.getHeight()+3)/2;
                    g.fillRect(m_iMarkerPos, iCenterFont-1, m_iSBMarkerSize, m_iSBMarkerSize);
                    g.drawRect(m_iMarkerPos, iCenterFont-1, m_iSBMarkerSize, m_iSBMarkerSize);
                }

                if(m_bShowScrollbar)
                    paintScrollbar(g, contentWidth, contentHeight);

                int iRightPad = m_iMarkerPos;
                int iTextX = m_iMarkerPos;
                if(m_bShowScrollbar)
                    iRightPad = iRightPad + m_iScrollbarSize + m_iMarkerPos;
                if(m_bShowMarkers)
                    iTextX = iTextX + m_iSBMarkerSize + m_iMarkerPos;

                //draw background of selected item
                for(int i = 0; i < m_iNoLabels; i++)
                    if(i==m_iSelectedIndex)
                    {
                        int iRowHeight = m_Font.getHeight() + 3;
                        g.setColor(m_iSelectColour);

                        if(m_bShowScrollbar)
                            g.fillRect(1, i*iRowHeight+1, contentWidth-4-m_iScrollbarSize, iRowHeight+1);
                        else
                            g.fillRect(1, i*iRowHeight+1, contentWidth-4, iRowHeight+1);

                        g.setColor(0);
                        break;
                    }

                for(int i=0; i<m_iNoLabels; i++)
                {
                    g.setClip(iTextX, i * (m_Font.getHeight()+3), contentWidth-iTextX-iRightPad, m_Font.getHeight()+3);

                    g.setFont(m_Font);
                    if(m_Labeled==null)
                        g.drawString(m_asLabels[m_iTopItemIndex+i], iTextX-m_iMarqueeStep*m_Marquee.offset, i * (m_Font.getHeight()+3), Graphics.TOP | Graphics.LEFT);
                    else
                        g.drawString(m_Labeled.getLabel(), iTextX-m_iMarqueeStep*m_Marquee.offset, i * (m_Font.getHeight()+3)+4, Graphics.TOP | Graphics.LEFT);
                }

            }
            else
            {
                int iRightPad = 3+m_iMarkerPos;
                int iLeftPad = m_iMarkerPos;

                //draw marker
                for(int i = 0; (i < m_iNoLabels) && (m_bShowMarkers); i++)
                {
                    int iRowTop = i*(m_Font.getHeight()+3);
                    int iCenterFont = iRowTop + (m_Font.getHeight()+3)/2;
                    g.fillRect(contentWidth-iRightPad-m_iSBMarkerSize, iCenterFont, m_iSBMarkerSize, m_iSBMarkerSize);
                    g.drawRect(contentWidth-iRightPad-m_iSBMarkerSize, iCenterFont, m_iSBMarkerSize, m_iSBMarkerSize);
                }

                //draw scrollbar
                if(m_bShowScrollbar)
                    paintScrollbar(g, contentWidth, contentHeight);

                if(m_bShowScrollbar)
                    iLeftPad += m_iScrollbarSize+m_iMarkerPos;
                if(m_bShowMarkers)
                    iRightPad += m_iSBMarkerSize+m_iMarkerPos;

                //draw background of selected item
                for(int i=0; i<m_iNoLabels; i++)
                    if(i==m_iSelectedIndex)
                    {
                        int iRowHeight = m_Font.getHeight()+3;
                        g.setColor(m_iSelectColour);

                        if(m_bShowScrollbar)
                            g.fillRect(2+m_iScrollbarSize, i*iRowHeight+1, contentWidth-5-m_iScrollbarSize, iRowHeight+1);
                        else
                            g.fillRect(1, i*iRowHeight+1, contentWidth-4, iRowHeight+1);

                        g.setColor(0);
                        break;
                    }

                //put text on
                for(int i=0; i<m_iNoLabels; i++)
                {
                    try{
                        g.setClip(iLeftPad, i*(m_Font.getHeight()+3), contentWidth-iRightPad-iLeftPad, m_Font.getHeight()+3);
                        g.setFont(m_Font);
                        if(m_Labeled==null)
                            g.drawString(m_asFormatedLabels[m_iTopItemIndex+i], contentWidth-iRightPad+m_iMarqueeStep*m_Marquee.offset, i*(m_Font.getHeight()+3)+2, Graphics.TOP | Graphics.RIGHT);
                        else
                            g.drawString(ArabicText.reshape(m_Labeled.getLabel()), contentWidth-iRightPad+m_iMarqueeStep*m_Marquee.offset, i*(m_Font.getHeight()+3)+2, Graphics.TOP | Graphics.RIGHT);
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

            }

            g.setColor(iOldColor);
            g.setFont(oldFont);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }//end paint

    public final void commandAction(Command command, Displayable displayable)
    {
    }


    public final void setItems(String[] astNewLabels, int iStartIndex)
    {
        m_bFullTextList = false;
        m_asLabels = astNewLabels;
        m_iTopItemIndex = iStartIndex;
        m_iStartScrollIndex = iStartIndex;
        m_iNoLabels = m_asLabels!=null ? m_asLabels.length:0;


        m_strWidestName="";
        m_Marquee.offset = 0;
        m_iWidestNameSize = 0;
        prepareItems();
        updateScrollbar();
        layoutMarquee();
        if(canvas!=null )
        {
            dirty=true;
            canvas.repaint();
        }

    }

    private void layoutMarquee()
    {
        m_bFullTextList = false;

        m_Marquee.running = false;
        m_Marquee = new Marquee();

        if(m_Marquee!=null )
        {
            int iTextWidth = m_iLabelsWidth - m_iMarkerPos;

            if(m_bShowMarkers)
                iTextWidth=iTextWidth-m_iSBMarkerSize-m_iMarkerPos;

            if(m_bShowScrollbar)
                iTextWidth=iTextWidth-m_iScrollbarSize-m_iMarkerPos;

             if (m_bArabic)
             {
                 if(m_Labeled==null)
                 {
                     for(int i=m_iTopItemIndex; i<m_iNoLabels+m_iTopItemIndex; i++)
                         {
                             if(m_Font.stringWidth(m_asFormatedLabels[i])>iTextWidth)
                                 m_bFullTextList=true;

                             if(m_Font.stringWidth(m_strWidestName)<m_Font.stringWidth(m_asFormatedLabels[i]))
                                 m_strWidestName=m_asFormatedLabels[i];
                         }

                 }
                 else
                 {
                     for(int i=m_iTopItemIndex; i<m_iNoLabels+m_iTopItemIndex; i++)
                         {
                             String strTemp = m_Labeled.getLabel();
                             if(m_Font.stringWidth(strTemp)>iTextWidth)
                                 m_bFullTextList=true;

                             if(m_Font.stringWidth(m_strWidestName)<m_Font.stringWidth(strTemp))
                                 m_strWidestName=strTemp;
                         }
                 }

             }
             else if(m_Labeled==null)
             {
                 for(int i=m_iTopItemIndex; i<m_iNoLabels+m_iTopItemIndex; i++)
                     {
                         if(m_Font.stringWidth(m_asLabels[i])>iTextWidth)
                             m_bFullTextList=true;

                         if(m_Font.stringWidth(m_strWidestName)<m_Font.stringWidth(m_asLabels[i]))
                             m_strWidestName=m_asLabels[i];
                     }

             }
             else
             {
                 for(int i=m_iTopItemIndex; i<m_iNoLabels+m_iTopItemIndex; i++)
                     {
                         String strTemp = m_Labeled.getLabel();
                         if(m_Font.stringWidth(strTemp)>iTextWidth)
                             m_bFullTextList=true;

                         if(m_Font.stringWidth(m_strWidestName)<m_Font.stringWidth(strTemp))
                             m_strWidestName=strTemp;
                     }
             }

            if(m_strWidestName.length()>0) {
                m_iWidestNameSize= m_Font.stringWidth(m_strWidestName);
                m_Marquee.limit = (m_iWidestNameSize-iTextWidth)/m_iMarqueeStep+2;

                if (m_bFullTextList) {
                    m_Marquee.running = true;
                    new Thread(m_Marquee).start();
                    return;
                }
                m_Marquee.running = false;
            }
        }
    }//end layoutmarquee


    // the number of labels the list holds, from its model when it has one
    private int totalItems()
    {
        if(m_Labeled!=null)
            return m_Labeled.getLabelId();
        return m_asLabels!=null ? m_asLabels.length:0;
    }


    private void updateScrollbar()
    {
        int totalList = totalItems();//scrollable list

        //calculate the thumb size
        if(m_iPrefHeight>0) {

            m_iVisibleSize = m_iPrefHeight/(m_Font.getHeight()+3);
            if(m_iVisibleSize<m_iNoLabels)
                m_iNoLabels = m_iVisibleSize;

            if(m_iVisibleSize<totalList) {
                int iTrackSize = m_iPrefHeight-4-20;
                m_bShowScrollbar = true;
                m_iTotalMinusVisible=(totalList-m_iNoLabels);
                m_iThumbSize = m_iVisibleSize*iTrackSize/totalList;
                m_iSlideFactor = (iTrackSize-m_iThumbSize)*1000/m_iTotalMinusVisible;
                m_iLeftRightRemainder = iTrackSize-m_iThumbSize-m_iSlideFactor*(totalList-m_iVisibleSize)/1000;

                //keep a minimum thumb size
                if(m_iSlideFactor<1000)
                {
                    m_iThumbSize = 5;
                    m_iSlideFactor = (iTrackSize-m_iThumbSize)*1000/m_iTotalMinusVisible;
                }
                return;
            }

            m_iVisibleSize = totalList;
            m_bShowScrollbar = false;
            m_iThumbSize = 0;
            m_iScrollIndex = 0;
            m_iTotalMinusVisible = 0;
        }

    }//end updateScrollbar


    private void prepareItems()
    {
        if(m_Labeled!=null )
            return;

        int totalList = m_asLabels.length;//scrollable list
        if (m_Labeled != null) {
            totalList = m_Labeled.getLabelId();
        }

        if(m_bArabic)
        {
            m_iVisibleSize = m_iPrefHeight/(m_Font.getHeight()+3);
            if(totalList<=m_iVisibleSize)
                m_asFormatedLabels = new String[m_iNoLabels];
            else
                m_asFormatedLabels = new String[totalList];

            for (int i = 0; i < m_asFormatedLabels.length; i++)
            {
                String temp = m_asLabels[i];
                //swap the brackets for right-to-left display
                if(((temp.indexOf(")")!=-1) || (temp.indexOf("(")!=-1)))
                     temp=temp.replace('(', '\u0000').replace(')', '(').replace('\u0000', ')');

                String strFormated = ArabicText.reshape(temp);

                m_asFormatedLabels[i] = strFormated;
            }

        }
    }//end prepare items


    private void setSelectedIndex(int iIndex)
    {
        int totalList = totalItems();//scrollable list

        if(iIndex>=0 && iIndex < totalList)//range check
        {
            m_iSelectedIndex = iIndex;
            if(canvas!=null )
            {
                dirty=true;
                canvas.repaint();
            }
            else
             repaint();
        }

        if(iIndex<0)
            m_iSelectedIndex = iIndex;
    }//end setSelectedIndex


    private void paintScrollbar(Graphics g, int contentWidth, int contentHeight)
    {
        int totalList = totalItems();//scrollable list
        if(m_iTopItemIndex==m_iStartScrollIndex) {m_iScrollIndex =0;this.m_iLastYOffset=0;}

        if(m_bArabic)
        {
            int iscrollHeight = contentHeight-3;

            g.setColor(0);
            g.drawRect(1, 0, m_iScrollbarSize, iscrollHeight);//frame line
            g.setColor(0xdcdcdc);
            g.fillRect(1, 0, m_iScrollbarSize, iscrollHeight);

            g.setColor(0);
            g.drawRect(1, 0, 10, 10);//top button
            g.setColor(0x483d8b);
            g.fillRect(1, 0, 10, 10);

            g.setColor(0);
            g.drawRect(1, iscrollHeight-10, 10, 10);//bottom button
            g.setColor(0x483d8b);
            g.fillRect(1, iscrollHeight-10, 10, 10);

            //arrows in the scroll buttons
            g.setColor(0xf0f8ff);
            g.drawLine(5, 3, 3, 7);
            g.drawLine(5, 3, 7, 7);
            g.drawLine(5, 2, 2, 7);
            g.drawLine(5, 2, 7, 7);

            g.drawLine(3, iscrollHeight-7, 5, iscrollHeight-2);
            g.drawLine(5, iscrollHeight-2, 7, iscrollHeight-7);
            g.drawLine(2, iscrollHeight-7, 5, iscrollHeight-2);
            g.drawLine(5, iscrollHeight-2, 7, iscrollHeight-7);

            g.setColor(0);

            if(m_iScrollIndex != totalList - m_iNoLabels && m_iScrollIndex != m_iTotalMinusVisible)
            {
                int scrollHeight = m_iScrollIndex * m_iSlideFactor/1000;
                g.drawRect(2, scrollHeight+11, 8, m_iThumbSize);
                g.setColor(131, 139, 139);
                g.fillRect(2, scrollHeight+11, 8, m_iThumbSize);
                m_iThumbTop = scrollHeight+11;
                m_iThumbBottom = scrollHeight+11+m_iThumbSize;
                g.setColor(0);
                return;
            }

            //thumb at the end
            g.drawRect(2, iscrollHeight-10-m_iThumbSize-1, 8, m_iThumbSize);
            g.setColor(131, 139, 139);
            g.fillRect(2, iscrollHeight-10-m_iThumbSize-1, 8, m_iThumbSize);
            m_iThumbTop = iscrollHeight-10-m_iThumbSize-1;
            m_iThumbBottom = iscrollHeight-10-m_iThumbSize-1+m_iThumbSize;
            g.setColor(0);
            return;
        }

        int iscrollHeight = contentHeight-3;

        g.setColor(0);
        g.drawRect(contentWidth-13, 0, m_iScrollbarSize, iscrollHeight);//frame line
        g.setColor(0xdcdcdc);
        g.fillRect(contentWidth-13, 0, m_iScrollbarSize, iscrollHeight);

        g.setColor(0);
        g.drawRect(contentWidth-13, 0, 10, 10);//top button
        g.setColor(0x483d8b);
        g.fillRect(contentWidth-13, 0, 10, 10);

        g.setColor(0);
        g.drawRect(contentWidth-13, iscrollHeight-10, 10, 10);//bottom button
        g.setColor(0x483d8b);
        g.fillRect(contentWidth-13, iscrollHeight-10, 10, 10);

        //arrows in the scroll buttons
        g.setColor(0xf0f8ff);
        g.drawLine(contentWidth-5-4, 3, contentWidth-3-4, 7);
        g.drawLine(contentWidth-5-4, 3, contentWidth-7-4, 7);
        g.drawLine(contentWidth-5-4, 2, contentWidth-2-4, 7);
        g.drawLine(contentWidth-5-4, 2, contentWidth-7-4, 7);

        g.drawLine(contentWidth-4-3, iscrollHeight-7, contentWidth-4-5, iscrollHeight-2);
        g.drawLine(contentWidth-4-5, iscrollHeight-2, contentWidth-4-7, iscrollHeight-7);
        g.drawLine(contentWidth-4-2, iscrollHeight-7, contentWidth-4-5, iscrollHeight-2);
        g.drawLine(contentWidth-4-5, iscrollHeight-2, contentWidth-4-7, iscrollHeight-7);

        g.setColor(0);

        //thumb at the end
        if(m_iScrollIndex == totalList - m_iNoLabels) {
            g.drawRect(contentWidth-12, iscrollHeight-10-m_iThumbSize-1, 8, m_iThumbSize);
            g.setColor(131, 139, 139);
            g.fillRect(contentWidth-12, iscrollHeight-10-m_iThumbSize-1, 8, m_iThumbSize);
            m_iThumbTop = iscrollHeight-10-m_iThumbSize-1;
            m_iThumbBottom = iscrollHeight-10-m_iThumbSize-1+m_iThumbSize;
            g.setColor(0);
            return;
        }

        int scrollHeight = m_iScrollIndex * m_iSlideFactor/1000;
        g.drawRect(contentWidth-12, scrollHeight+11, 8, m_iThumbSize);
        g.setColor(131, 139, 139);
        g.fillRect(contentWidth-12, scrollHeight+11, 8, m_iThumbSize);
        m_iThumbTop = scrollHeight+11;
        m_iThumbBottom = scrollHeight+11+m_iThumbSize;
        g.setColor(0);
    }//end paintScrollBar


    public final boolean traverse(int traverseDir, int viewportW, int viewportH, int visRect_inout[]) {

         if(m_iTopItemIndex==m_iStartScrollIndex) {
             m_iScrollIndex =0;
             m_iScrollbarOffset=0;
             m_iLastYOffset=0;
	         layoutMarquee();
         }

        switch(traverseDir)
        {
            case Canvas.UP:
            {

                m_iSelectedIndex--;
                if(m_iSelectedIndex<0)
                {
                    m_iTopItemIndex--;
                    m_iScrollIndex--;
                    m_iScrollbarOffset--;
                    m_iLastYOffset--;
                    m_iSelectedIndex=0;
                }
                if(m_iScrollbarOffset<=0)
                    m_iScrollbarOffset=0;

                if(m_iSelectedIndex<0)
                    m_iSelectedIndex=0;

                if(m_iLastYOffset<0){
                    m_iTopItemIndex++;
                    m_iScrollIndex =0;m_iLastYOffset=0;
                    m_iMoveStep = m_iDefaultMoveStep;
                }

                layoutMarquee();
                if(canvas!=null )
                {
                    dirty=true;
                    canvas.repaint();
                }
                else
                 repaint();

                return false;
            }

            case Canvas.DOWN:
            {

                m_iSelectedIndex++;
                if(m_iSelectedIndex>=m_iVisibleSize){
                    m_iTopItemIndex++;
                    m_iScrollbarOffset++;
                    m_iScrollIndex++;
                    m_iLastYOffset++;
                }

                if(m_iSelectedIndex==m_iVisibleSize)
                    m_iSelectedIndex=m_iVisibleSize-1;

                if(m_iScrollbarOffset>=m_iLeftRightRemainder)
                    m_iScrollbarOffset=m_iLeftRightRemainder;

                if(m_iScrollIndex>m_iTotalMinusVisible)
                {
                    m_iTopItemIndex--;
                    m_iScrollIndex =m_iTotalMinusVisible;
                    m_iLastYOffset=m_iTotalMinusVisible;
                    m_iMoveStep = m_iDefaultMoveStep;
                }

                layoutMarquee();
                if(canvas!=null )
                {
                    dirty=true;
                    canvas.repaint();
                }
                else
                    repaint();

                return false;
            }
        }


       return false;
    }//end traverse


    public final void traverseOut()
    {
    }


    public final void keyPressed(int iKeyCode)
    {
        int iGameAction = getGameAction(iKeyCode);
        if(iKeyCode>Canvas.KEY_NUM0&&iKeyCode<Canvas.KEY_NUM9||iKeyCode==Canvas.KEY_POUND||iKeyCode==Canvas.KEY_STAR)//map the numbers
            iGameAction = iKeyCode;

        if(iGameAction==Canvas.FIRE && m_Listener!=null) {
            m_Listener.update();
        }
    }//end keyPressed


    public final void pointerReleased(int x, int y)
    {
        int iStartX=0;
        int iEndX = m_iLabelsWidth;
        if(m_bShowScrollbar)
        {
            if(m_bArabic)
            {
                iEndX = m_iLabelsWidth;
                iStartX = m_iScrollbarSize+1;
            }else
            {
                iStartX = 0;
                iEndX -= m_iScrollbarSize;
            }
        }

        int iEndY = m_iPrefHeight-3;

        if(x>=iStartX && x<=iEndX && y>=0 && y<=iEndY)
        {
            int iCellStart = m_Font.getHeight();
            int iCellEnd = 0;
            int i = 0;

            while(iCellStart<iEndY)
            {
                if(y>iCellEnd && y<iCellStart) {
                    setSelectedIndex(i);
                    return;
                }

                iCellEnd=iCellStart+3;
                iCellStart=iCellStart+m_Font.getHeight()+3;
                i++;
            }//end while
            return;
        }

        if(m_bShowScrollbar)
        {
            if(m_bArabic)
            {
                if(x>=0 && x<=iStartX && y>=m_iThumbBottom && y<=m_iPrefHeight)
                {
                    moveSelection(Canvas.DOWN);
                    return;
                }
                if(x>=0 && x<=iStartX && y<=m_iThumbTop && y>=0)
                {
                    moveSelection(Canvas.UP);
                    return;
                }
            }
            else
            {
                if(x>=iEndX && x<=m_iLabelsWidth && y>=m_iThumbBottom && y<=m_iPrefHeight)
                {
                    moveSelection(Canvas.DOWN);
                    return;
                }
                if(x>=iEndX && x<=m_iLabelsWidth && y>0 && y<=m_iThumbTop)
                {
                    moveSelection(Canvas.UP);
                    return;
                }
            }
        }
    }//end pointerReleased

    public final void pointerPressed(int x, int y)
    {
    }

    private void moveSelection(int traverseDir)
    {
        if(traverseDir == Canvas.DOWN)
        {
             m_iScrollIndex++;
             m_iScrollbarOffset++;
             m_iLastYOffset++;
             m_iTopItemIndex++;

             if(m_iScrollbarOffset>=m_iLeftRightRemainder)
                m_iScrollbarOffset=m_iLeftRightRemainder;
             if(m_iScrollIndex>m_iTotalMinusVisible)
             {
                 m_iTopItemIndex--;
                 m_iScrollIndex = m_iTotalMinusVisible;
                 m_iLastYOffset = m_iTotalMinusVisible;
             }

             layoutMarquee();
             if(canvas!=null )
             {
                 dirty=true;
                 canvas.repaint();
                 return;
             }
             repaint();
             return;
        }
        if(traverseDir==Canvas.UP)
        {
            m_iScrollIndex--;
            m_iLastYOffset--;
            m_iTopItemIndex--;

            m_iScrollbarOffset--;
            if(m_iScrollbarOffset<=0)
                m_iScrollbarOffset=0;

            if(m_iLastYOffset<0)
            {
                m_iTopItemIndex++;
                m_iScrollIndex=0;
                m_iLastYOffset=0;
            }
             layoutMarquee();
             if(canvas!=null )
             {
                 dirty=true;
                 canvas.repaint();
                 return;
             }
             repaint();
        }
    }

    public final int getSelectedIndex()
    {
        return m_iTopItemIndex + m_iSelectedIndex;
    }

    /**Scrolls the list so that the given item is selected**/
    public final void scrollToIndex(int iIndex)
    {
        int totalList = totalItems();//scrollable list
        int iHalf = m_iVisibleSize/2;
        if(iIndex>=m_iVisibleSize)
        {
            if(iIndex+m_iVisibleSize<=totalList)
            {
                m_iSelectedIndex = m_iVisibleSize-iHalf;
                m_iTopItemIndex = iIndex-m_iVisibleSize+iHalf;
                m_iScrollIndex = iIndex-m_iVisibleSize+iHalf;
                m_iLastYOffset = iIndex-m_iVisibleSize+iHalf;
                m_iScrollbarOffset = iIndex-m_iVisibleSize+iHalf;
                if(m_iScrollbarOffset>=m_iLeftRightRemainder)
                    m_iScrollbarOffset=m_iLeftRightRemainder;
                layoutMarquee();
                return;
            }
            m_iSelectedIndex = m_iVisibleSize-(totalList-iIndex);
            m_iTopItemIndex = totalList-m_iVisibleSize;
            m_iScrollIndex = m_iTotalMinusVisible;
            m_iLastYOffset = m_iTotalMinusVisible;
            m_iScrollbarOffset = m_iLeftRightRemainder;
            layoutMarquee();
            return;
        }
        if(iIndex<m_iVisibleSize)
        {
            m_iSelectedIndex = iIndex;
            m_iTopItemIndex = 0;
            m_iScrollIndex = 0;
            m_iLastYOffset = 0;
            m_iScrollbarOffset = 0;
            layoutMarquee();
        }
    }


    private final class Marquee implements Runnable
    {
        public int offset = 0;
        public boolean running;
        public int limit;

        public final void run()
        {
            try{
                Thread.sleep(1000);
            }
            catch(InterruptedException intrrp){intrrp.printStackTrace();}

            try
            {
                int timer = 0;

                while(running)
                {
                    if(timer<limit)
                    {
                        Thread.sleep(500);
                        offset++;
                        ++timer;
                    }else//back
                    {
                        if(timer==limit)
                            timer = 2*limit;
                        Thread.sleep(500);
                        offset--;
                        --timer;
                        if(timer==limit)
                        {
                            Thread.sleep(500);
                            timer=0;
                        }
                    }
                    if(canvas!=null )
                    {
                        dirty=true;
                        canvas.repaint();
                        continue;
                    }
                    repaint();
                }//end while

            } catch(Exception exp)
            {
            }
         }//end run
    }//end Marquee


    public final void setItemSource(Labeled model, int iStartIndex)
    {
    m_bFullTextList = false;

    m_Labeled = model;
    m_iTopItemIndex = iStartIndex;
    m_iStartScrollIndex=iStartIndex;

    m_iNoLabels = m_Labeled!=null ? m_Labeled.getLabelId():0;

    m_strWidestName="";
    m_Marquee.offset = 0;
    m_iWidestNameSize = 0;
    prepareItems();
    updateScrollbar();
    layoutMarquee();
        if(canvas!=null )
        {
            dirty=true;
            canvas.repaint();
        }
  }

}//end class ScrollList
