/*
 * Serializable holder for five strings named countyST, siftST, advST, gradeST and themeST, each
 * set and read on its own with no parsing or checks.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class SiftInfo implements Serializable{
          /**
           * Each value stays null until its setter runs, so readers must handle a missing field.
           */
          private String countyST;
          private String siftST;
          private String advST;
          private String gradeST;
          private String themeST;
          
          
		public String getCountyST() {
			return countyST;
		}
		public void setCountyST(String countyST) {
			this.countyST = countyST;
		}
		public String getSiftST() {
			return siftST;
		}
		public void setSiftST(String siftST) {
			this.siftST = siftST;
		}
		public String getAdvST() {
			return advST;
		}
		public void setAdvST(String advST) {
			this.advST = advST;
		}
		public String getGradeST() {
			return gradeST;
		}
		public void setGradeST(String gradeST) {
			this.gradeST = gradeST;
		}
		public String getThemeST() {
			return themeST;
		}
		public void setThemeST(String themeST) {
			this.themeST = themeST;
		}
	  
          
          
          
          

}
