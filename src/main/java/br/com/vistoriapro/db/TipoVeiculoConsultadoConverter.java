/*
 * A greenDAO converter that stores the enum as its integer value and reads it back by scanning
 * every constant for one carrying that value.
 */
package br.com.vistoriapro.db;

import br.com.welvanix.vistoriapro.delivery.enumerators.TipoVeiculoConsultadoEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores Vistoria.tipoVeiculoConsultado as the enum's value.
 */
public class TipoVeiculoConsultadoConverter implements PropertyConverter<TipoVeiculoConsultadoEnum, Integer> {

    @Override
    public TipoVeiculoConsultadoEnum convertToEntityProperty(Integer databaseValue) {
        for (TipoVeiculoConsultadoEnum tipo : TipoVeiculoConsultadoEnum.values()) {
            // A null column, or a value that no constant carries, falls through the loop and
            // yields null instead of throwing.
            if (databaseValue != null && tipo.getValue() == databaseValue)
                return tipo;
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(TipoVeiculoConsultadoEnum entityProperty) {
        // A null property becomes a null column, which mirrors the read side.
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
