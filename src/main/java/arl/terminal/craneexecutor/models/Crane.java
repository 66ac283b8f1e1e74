/*
 * Models a crane assigned to a port call, stored in the Cranes table by CraneDao. It can be built
 * from a server CraneDTO plus a port call id, copied field by field, or filled from a database
 * row. The local id stays null until CraneDao writes back the row id after an insert.
 */
package arl.terminal.craneexecutor.models;

import arl.terminal.craneexecutor.models.DTO.CraneDTO;

public class Crane {
    private Long id;

    private String serverCraneId;

    private String portCallId;

    private String name;

    private String code;

    public Crane(CraneDTO craneDTO, String serverPortCallId) {
        serverCraneId = craneDTO.craneId;
        portCallId = serverPortCallId;
        name = craneDTO.craneName;
        code = craneDTO.craneCode;
    }

    /**
     * Copy-ctor.
     *
     * @param crane The object to copy.
     */
    public Crane(final Crane crane) {
        this.id = crane.getId();
        this.serverCraneId = crane.getServerCraneId();
        this.portCallId = crane.getPortCallId();
        this.name = crane.getName();
        this.code = crane.getCode();
    }
    public String getPortCallId() {
        return portCallId;
    }

    public void setPortCallId(String portCallId) {
        this.portCallId = portCallId;
    }

    public String getName() {
        // Trimmed only on read; the field keeps any spaces, but CraneDao binds through this
        // getter, so the database gets the trimmed text. The code getter behaves the same way.
        return this.name == null ? null : this.name.trim();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code == null ? null : this.code.trim();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServerCraneId() {
        return serverCraneId;
    }

    public void setServerCraneId(String serverCraneId) {
        this.serverCraneId = serverCraneId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Crane() {
    }

    public Crane(Long id, String serverCraneId, String portCallId, String name, String code) {
        this.id = id;
        this.serverCraneId = serverCraneId;
        this.portCallId = portCallId;
        this.name = name;
        this.code = code;
    }
}
