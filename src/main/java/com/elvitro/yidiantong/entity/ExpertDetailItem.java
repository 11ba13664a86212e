/*
 * Plain holder of four public String fields with no behavior.
 */
package com.elvitro.yidiantong.entity;

public class ExpertDetailItem {

			public String mtime;
			
			public String mXing;
			
			public String disDetial;
			//共检测细胞数量
			public String allNum;
}
