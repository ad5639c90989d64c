/*
 * Plain holder for the player's game role, with every value, even balance and levels, kept as a
 * String; a field that was never set stays null. The pay adapter copies these fields into vivo's
 * pay order.
 */
package com.renravel.entity;

public class GameRoleInfo {
	/**
	 * In PayAdapterTest a partyName of "0" reaches vivo's pay order as "default".
	 */
	private String partyName;
	private String gameBalance;
	private String vipLevel;
	private String gameRoleLevel;
	private String gameRoleID;
	private String gameRoleName;
	/**
	 * GameExample sets only gameRoleName and leaves the other fields null.
	 */
	private String serverName;

	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public String getGameBalance() { return gameBalance; }
	public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
	public String getVipLevel() { return vipLevel; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
	public String getGameRoleLevel() { return gameRoleLevel; }
	public void setGameRoleLevel(String gameRoleLevel) { this.gameRoleLevel = gameRoleLevel; }
	public String getGameRoleID() { return gameRoleID; }
	public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
	public String getGameRoleName() { return gameRoleName; }
	public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
}
