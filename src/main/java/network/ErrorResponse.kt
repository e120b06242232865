package network

/**
 * The error bodies the server returns (dto.ErrorResponseDto implements it). The tree names the type
 * but holds no members of it, so it stays a marker.
 */
interface ErrorResponse
