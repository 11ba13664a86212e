/*
 * Holds a result string, a message string and a list of reminder entries, each entry carrying text
 * fields, four time slots and one nested user record. Every setter assigns its argument straight
 * to the field and every getter returns that field, with no validation, copying or derived values,
 * so the order of calls does not matter. An unset field reads back as null, or false for the
 * boolean fields. The types nest as RemindListBean, ReminderEntity, then JosUsersEntity. Both
 * inner classes are static, so they can be built and filled on their own and then attached with
 * setReminder and setJosUsers.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class RemindListBean {

	private String result;
	private String msg;
	/**
	 * Starts as null, not as an empty list, so code that iterates getReminder() must handle null
	 * when no list was ever set.
	 */
	private List<ReminderEntity> reminder;

	public void setResult(String result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Stores the caller's list object itself rather than a copy, so later adds or removes on that
	 * list show through getReminder().
	 */
	public void setReminder(List<ReminderEntity> reminder) {
		this.reminder = reminder;
	}

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Returns the same list object held by the bean, so changes made through the returned list
	 * change this bean's contents.
	 */
	public List<ReminderEntity> getReminder() {
		return reminder;
	}

	/**
	 * Static nested class, so an entry can be created as new RemindListBean.ReminderEntity()
	 * without any outer RemindListBean instance.
	 */
	public static class ReminderEntity {

		private String id;
		/**
		 * Primitive boolean, so unlike the String fields it can never be null and reads false
		 * until setIsNewRecord is called; its getter is getIsNewRecord.
		 */
		private boolean isNewRecord;
		private String remarks;
		private String createDate;
		private String updateDate;
		private String marId;
		private String remindersEvents;
		/**
		 * Time values are kept as raw text with no parsing or format check, so an ill-formed value
		 * is stored and returned unchanged.
		 */
		private String nextBuyTime;
		private String nextUseTime;
		private String createTime;
		private String createUserId;
		private String userId;
		/**
		 * Declared as a String rather than a boolean, so any text is accepted and nothing here
		 * maps it to true or false.
		 */
		private String isReminder;
		private String drugName;
		/**
		 * The four time slots are separate fields with no count or array behind them; a slot that
		 * is never set stays null, so readers should check each one.
		 */
		private String firstTime;
		private String secondTime;
		private String thirdTime;
		private String forthTime;
		/**
		 * Null until setJosUsers is called, so chained reads such as getJosUsers().getName() fail
		 * with a NullPointerException on entries without a user record.
		 */
		private JosUsersEntity josUsers;

		public void setId(String id) {
			this.id = id;
		}

		public void setIsNewRecord(boolean isNewRecord) {
			this.isNewRecord = isNewRecord;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}

		public void setMarId(String marId) {
			this.marId = marId;
		}

		public void setRemindersEvents(String remindersEvents) {
			this.remindersEvents = remindersEvents;
		}

		public void setNextBuyTime(String nextBuyTime) {
			this.nextBuyTime = nextBuyTime;
		}

		public void setNextUseTime(String nextUseTime) {
			this.nextUseTime = nextUseTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setIsReminder(String isReminder) {
			this.isReminder = isReminder;
		}

		public void setDrugName(String drugName) {
			this.drugName = drugName;
		}

		public void setFirstTime(String firstTime) {
			this.firstTime = firstTime;
		}

		public void setSecondTime(String secondTime) {
			this.secondTime = secondTime;
		}

		public void setThirdTime(String thirdTime) {
			this.thirdTime = thirdTime;
		}

		public void setForthTime(String forthTime) {
			this.forthTime = forthTime;
		}

		public String getId() {
			return id;
		}

		public boolean getIsNewRecord() {
			return isNewRecord;
		}

		public String getRemarks() {
			return remarks;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getUpdateDate() {
			return updateDate;
		}

		public String getMarId() {
			return marId;
		}

		public String getRemindersEvents() {
			return remindersEvents;
		}

		public String getNextBuyTime() {
			return nextBuyTime;
		}

		public String getNextUseTime() {
			return nextUseTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getCreateUserId() {
			return createUserId;
		}

		public String getUserId() {
			return userId;
		}

		public String getIsReminder() {
			return isReminder;
		}

		public String getDrugName() {
			return drugName;
		}

		public String getFirstTime() {
			return firstTime;
		}

		public String getSecondTime() {
			return secondTime;
		}

		public String getThirdTime() {
			return thirdTime;
		}

		public String getForthTime() {
			return forthTime;
		}

		public JosUsersEntity getJosUsers() {
			return josUsers;
		}

		public void setJosUsers(JosUsersEntity josUsers) {
			this.josUsers = josUsers;
		}

		/**
		 * Static nested class inside ReminderEntity, reached from outside as
		 * RemindListBean.ReminderEntity.JosUsersEntity and constructible without either enclosing
		 * instance.
		 */
		public static class JosUsersEntity {

			/**
			 * Apart from isNewRecord, every field of this class is a String, so no numeric or date
			 * conversion happens here and any text is kept exactly as set.
			 */
			private String id;
			/**
			 * Defaults to false and cannot hold null, unlike the other fields of this class.
			 */
			private boolean isNewRecord;
			private String remarks;
			private String createDate;
			private String updateDate;
			private String name;
			private String username;
			private String email;
			private String password;
			private String registerdate;
			private String lastvisitdate;
			private String userSource;
			private String josJsnUsers;
			private String appDoctor;
			private String qualificationName;
			private String professionalTitle;
			private String userPoints;
			private String block;
			private String sendemail;
			private String activation;
			private String params;
			private String lastresettime;
			private String resetcount;
			private String otpkey;
			private String otep;
			private String requirereset;
			private String usergroup;

			public void setId(String id) {
				this.id = id;
			}

			public void setIsNewRecord(boolean isNewRecord) {
				this.isNewRecord = isNewRecord;
			}

			public void setRemarks(String remarks) {
				this.remarks = remarks;
			}

			public void setCreateDate(String createDate) {
				this.createDate = createDate;
			}

			public void setUpdateDate(String updateDate) {
				this.updateDate = updateDate;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public void setEmail(String email) {
				this.email = email;
			}

			public void setPassword(String password) {
				this.password = password;
			}

			public void setRegisterdate(String registerdate) {
				this.registerdate = registerdate;
			}

			public void setLastvisitdate(String lastvisitdate) {
				this.lastvisitdate = lastvisitdate;
			}

			public void setUserSource(String userSource) {
				this.userSource = userSource;
			}

			public void setJosJsnUsers(String josJsnUsers) {
				this.josJsnUsers = josJsnUsers;
			}

			public void setAppDoctor(String appDoctor) {
				this.appDoctor = appDoctor;
			}

			public void setQualificationName(String qualificationName) {
				this.qualificationName = qualificationName;
			}

			public void setProfessionalTitle(String professionalTitle) {
				this.professionalTitle = professionalTitle;
			}

			public void setUserPoints(String userPoints) {
				this.userPoints = userPoints;
			}

			public void setBlock(String block) {
				this.block = block;
			}

			public void setSendemail(String sendemail) {
				this.sendemail = sendemail;
			}

			public void setActivation(String activation) {
				this.activation = activation;
			}

			public void setParams(String params) {
				this.params = params;
			}

			public void setLastresettime(String lastresettime) {
				this.lastresettime = lastresettime;
			}

			public void setResetcount(String resetcount) {
				this.resetcount = resetcount;
			}

			public void setOtpkey(String otpkey) {
				this.otpkey = otpkey;
			}

			public void setOtep(String otep) {
				this.otep = otep;
			}

			public void setRequirereset(String requirereset) {
				this.requirereset = requirereset;
			}

			public void setUsergroup(String usergroup) {
				this.usergroup = usergroup;
			}

			public String getId() {
				return id;
			}

			public boolean getIsNewRecord() {
				return isNewRecord;
			}

			public String getRemarks() {
				return remarks;
			}

			public String getCreateDate() {
				return createDate;
			}

			public String getUpdateDate() {
				return updateDate;
			}

			public String getName() {
				return name;
			}

			public String getUsername() {
				return username;
			}

			public String getEmail() {
				return email;
			}

			public String getPassword() {
				return password;
			}

			public String getRegisterdate() {
				return registerdate;
			}

			public String getLastvisitdate() {
				return lastvisitdate;
			}

			public String getUserSource() {
				return userSource;
			}

			public String getJosJsnUsers() {
				return josJsnUsers;
			}

			public String getAppDoctor() {
				return appDoctor;
			}

			public String getQualificationName() {
				return qualificationName;
			}

			public String getProfessionalTitle() {
				return professionalTitle;
			}

			public String getUserPoints() {
				return userPoints;
			}

			public String getBlock() {
				return block;
			}

			public String getSendemail() {
				return sendemail;
			}

			public String getActivation() {
				return activation;
			}

			public String getParams() {
				return params;
			}

			public String getLastresettime() {
				return lastresettime;
			}

			public String getResetcount() {
				return resetcount;
			}

			public String getOtpkey() {
				return otpkey;
			}

			public String getOtep() {
				return otep;
			}

			public String getRequirereset() {
				return requirereset;
			}

			public String getUsergroup() {
				return usergroup;
			}
		}
	}
}
