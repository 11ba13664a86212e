/*
 * Plain holder of message fields; flag is a boxed Boolean, so it starts as null.
 */
package com.elvitro.yidiantong.entity;

public class MessageItem {
				public String iconUrl;
				public String title;
				public String time;
				public Boolean flag;
				public String collectId;
}
