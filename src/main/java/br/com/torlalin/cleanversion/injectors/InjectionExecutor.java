/*
 * One-step setup action that each injection enum implements through its INJECT constant.
 */
package br.com.torlalin.cleanversion.injectors;

public interface InjectionExecutor {

    void execute();
}
