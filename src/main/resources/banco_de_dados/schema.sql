create table BOLETOS_CONTAS (
    BOLETO_C_ID integer not null primary key,
    BOLETO_C_AGENCIA varchar(10),
    BOLETO_C_CEDENTE varchar(20),
    BOLETO_C_DIGITO varchar(2),
    BOLETO_C_TITULAR varchar(100),
    BOLETO_C_CNPJ varchar(20),
    BOLETO_C_CONTA varchar(20)
);

create table CIDADES (
    CIDADE_ID integer not null primary key,
    CIDADE_NOME varchar(60),
    CIDADE_UF char(2)
);

create table CLIENTES (
    CLIENTE_ID integer not null primary key,
    CLIENTE_TIPO char(1),
    CLIENTE_DOCUMENTO varchar(20),
    CLIENTE_NOME varchar(100),
    CLIENTE_LOGRADOURO varchar(100),
    CLIENTE_NUMERO varchar(10),
    CLIENTE_COMPLEMENTO varchar(60),
    CLIENTE_BAIRRO varchar(60),
    CLIENTE_CEP varchar(10),
    CLIENTE_CIDADE integer
);

create table FORNECEDORES (
    FORNECEDOR_ID integer not null primary key,
    FORNECEDOR_TIPO char(1),
    FORNECEDOR_DOCUMENTO varchar(20),
    FORNECEDOR_NOME varchar(100),
    FORNECEDOR_LOGRADOURO varchar(100),
    FORNECEDOR_NUMERO varchar(10),
    FORNECEDOR_COMPLEMENTO varchar(60),
    FORNECEDOR_BAIRRO varchar(60),
    FORNECEDOR_CEP varchar(10),
    FORNECEDOR_CIDADE integer
);

create table BOLETOS (
    BOLETO_ID integer not null primary key,
    BOLETO_CONTA_ID integer,
    BOLETO_DATA timestamp,
    BOLETO_COD_REMESSA integer,
    BOLETO_NOSSO_NUMERO varchar(20),
    BOLETO_VENCIMENTO date,
    BOLETO_VALOR numeric(15,2),
    BOLETO_MULTA numeric(15,2),
    BOLETO_MORA numeric(15,2),
    BOLETO_DIAS_PROTESTO integer,
    BOLETO_CLIENTE_ID integer,
    BOLETO_FORNECEDOR_ID integer,
    BOLETO_CARNE char(1),
    BOLETO_PARCELA varchar(10),
    BOLETO_NEGATIVAR char(1),
    BOLETO_DIAS_NEG integer
);

create table BOLETOS_CONTROLE_LOTES (
    BOLETO_NUM_LOTE_NUMERO integer
);

create table CONTAS_RECEBER (
    CONTA_REC_ID integer not null primary key,
    CONTA_REC_CLIENTE_ID integer,
    CONTA_REC_FORNEC_ID integer,
    CONTA_REC_BOLETO_ID integer,
    CONTA_REC_VALOR numeric(15,2)
);

create table FORMAS_PAGAMENTO (
    FORMA_PAG_ID integer not null primary key,
    FORMA_PAG_DESC varchar(60)
);

create table ERROS (
    ERRO_MODULO varchar(30),
    ERRO_CLASSE varchar(60),
    ERRO_DESCRICAO varchar(4000),
    ERRO_DATA timestamp
);
