/*
 * Holds four intro text lines, each null until yu() assigns them.
 */
package com.pelredex.sy;

public class yuyan {
	String y1,y2,y3,y4;
	public void yu(){
		y1="一场地震"+",一夜之间所有陆地全部崩塌"+",这只小破船";
		y2="是我们生存下去的希望……";
		y3="我们需要“拾荒”(可能有去无回)来获得“物品”,但";
		y4="资源有限,可以“前行”到下一个区域……";
	}
}
